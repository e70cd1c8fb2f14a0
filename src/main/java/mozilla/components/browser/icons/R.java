package mozilla.components.browser.icons;

/**
 * Convenience class that aggregates all resources.
 */
public final class R {
    private R() {}

    /**
     * Contains identifiers for array resources.
     */
    public static final class array {
        /**
         * Photon color palette
         */
        public static final int mozac_browser_icons_photon_palette;

        static {
            mozac_browser_icons_photon_palette = 2130903052;
        }

        private array() {}
    }

    /**
     * Contains identifiers for color resources.
     */
    public static final class color {
        /**
         * The default text color
         */
        public static final int mozac_browser_icons_generator_default_text_color;

        static {
            mozac_browser_icons_generator_default_text_color = 2131100481;
        }

        private color() {}
    }

    /**
     * Contains identifiers for dimension resources.
     */
    public static final class dimen {
        /**
         * The default corner radius
         */
        public static final int mozac_browser_icons_generator_default_corner_radius;

        /**
         * Maximal size for icons
         */
        public static final int mozac_browser_icons_maximum_size;

        /**
         * Minimal size for icons
         */
        public static final int mozac_browser_icons_minimum_size;

        /**
         * Default size for icons
         */
        public static final int mozac_browser_icons_size_default;

        /**
         * Launcher icon size
         */
        public static final int mozac_browser_icons_size_launcher;

        /**
         * Launcher icon size for adaptive icons
         */
        public static final int mozac_browser_icons_size_launcher_adaptive;

        static {
            mozac_browser_icons_generator_default_corner_radius = 2131166452;
            mozac_browser_icons_maximum_size = 2131166453;
            mozac_browser_icons_minimum_size = 2131166454;
            mozac_browser_icons_size_default = 2131166455;
            mozac_browser_icons_size_launcher = 2131166456;
            mozac_browser_icons_size_launcher_adaptive = 2131166457;
        }

        private dimen() {}
    }

    /**
     * Contains identifiers for id resources.
     */
    public static final class id {
        /**
         * ID to store a job in the view's tag
         */
        public static final int mozac_browser_icons_tag_job;

        static {
            mozac_browser_icons_tag_job = 2131362403;
        }

        private id() {}
    }
}
