package mozilla.components.browser.engine.system;

/**
 * Convenience class that aggregates all resources.
 */
public final class R {
    private R() {}

    /**
     * Contains identifiers for string resources.
     */
    public static final class string {
        /**
         * String resource identifier: Alert title
         */
        public static final int mozac_browser_engine_system_alert_title;

        /**
         * String resource identifier: Auth message
         */
        public static final int mozac_browser_engine_system_auth_message;

        /**
         * String resource identifier: Auth message without realm
         */
        public static final int mozac_browser_engine_system_auth_no_realm_message;

        static {
            mozac_browser_engine_system_alert_title = 2132017825;
            mozac_browser_engine_system_auth_message = 2132017826;
            mozac_browser_engine_system_auth_no_realm_message = 2132017827;
        }

        private string() {}
    }

    /**
     * Contains identifiers for raw resources.
     */
    public static final class raw {
        /**
         * Raw resource identifier: Domain blocklist
         */
        public static final int domain_blocklist;

        /**
         * Raw resource identifier: Domain safelist
         */
        public static final int domain_safelist;

        static {
            domain_blocklist = 2131951621;
            domain_safelist = 2131951622;
        }

        private raw() {}
    }
}
