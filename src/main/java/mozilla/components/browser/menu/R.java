package mozilla.components.browser.menu;

/**
 * Convenience class that aggregates all resources.
 */
public final class R {
    private R() {}

    /**
     * Contains identifiers for anim resources.
     */
    public static final class anim {
        /**
         * Animation resource identifier: Menu entering at the bottom
         */
        public static final int menu_enter_bottom = 2130772010;

        /**
         * Animation resource identifier: Menu entering at the top
         */
        public static final int menu_enter_top = 2130772017;

        /**
         * Animation resource identifier: Menu exit
         */
        public static final int menu_exit = 2130772018;

        private anim() {}
    }

    /**
     * Contains identifiers for color resources.
     */
    public static final class color {
        /**
         * Color resource identifier: Menu background color
         */
        public static final int mozac_browser_menu_background = 2131100483;

        private color() {}
    }

    /**
     * Contains identifiers for dimension resources.
     */
    public static final class dimen {
        /**
         * Menu category text height
         */
        public static final int mozac_browser_menu_category_layout_height = 2131166476;

        /**
         * Menu category padding end
         */
        public static final int mozac_browser_menu_category_padding_end = 2131166477;

        /**
         * Menu category padding start
         */
        public static final int mozac_browser_menu_category_padding_start = 2131166478;

        /**
         * Menu category text size
         */
        public static final int mozac_browser_menu_category_text_size = 2131166479;

        /**
         * Padding around checkbox of checkbox menu item
         */
        public static final int mozac_browser_menu_checkbox_padding = 2131166480;

        /**
         * Menu dimension resource identifier: Corner radius of the menu view
         */
        public static final int mozac_browser_menu_corner_radius = 2131166481;

        /**
         * Menu dimension resource identifier: Elevation value
         */
        public static final int mozac_browser_menu_elevation;

        /**
         * The size of the highlight notification indicator
         */
        public static final int mozac_browser_menu_highlightable_notification_dot_size = 2131166483;

        /**
         * The horizontal translation of the notification indicator
         */
        public static final int mozac_browser_menu_highlightable_notification_translate_x = 2131166484;

        /**
         * The vertical translation of the notification indicator.
         */
        public static final int mozac_browser_menu_highlightable_notification_translate_y = 2131166485;

        /**
         * Checkbox menu item height
         */
        public static final int mozac_browser_menu_item_checkbox_container_layout_height = 2131166486;

        /**
         * Checkbox menu item padding end
         */
        public static final int mozac_browser_menu_item_checkbox_container_padding_end = 2131166487;

        /**
         * Checkbox menu item padding start
         */
        public static final int mozac_browser_menu_item_checkbox_container_padding_start = 2131166488;

        /**
         * Padding on the end of the text label for checkbox type menu item
         */
        public static final int mozac_browser_menu_item_checkbox_text_label_padding_end = 2131166489;

        /**
         * Padding on the start of the text label for checkbox type menu item
         */
        public static final int mozac_browser_menu_item_checkbox_text_label_padding_start = 2131166490;

        /**
         * Menu item height
         */
        public static final int mozac_browser_menu_item_container_layout_height = 2131166491;

        /**
         * Menu item padding end
         */
        public static final int mozac_browser_menu_item_container_padding_end = 2131166492;

        /**
         * Menu item padding start
         */
        public static final int mozac_browser_menu_item_container_padding_start = 2131166493;

        /**
         * Menu item divider height
         */
        public static final int mozac_browser_menu_item_divider_height = 2131166494;

        /**
         * Padding end of an image checkbox menu item.
         */
        public static final int mozac_browser_menu_item_image_checkbox_padding_end = 2131166495;

        /**
         * Padding start of an image checkbox menu item.
         */
        public static final int mozac_browser_menu_item_image_checkbox_padding_start = 2131166496;

        /**
         * Menu item image text  item icon height
         */
        public static final int mozac_browser_menu_item_image_text_icon_height = 2131166497;

        /**
         * Menu item image text item icon padding
         */
        public static final int mozac_browser_menu_item_image_text_icon_padding = 2131166498;

        /**
         * Menu item image text item icon width
         */
        public static final int mozac_browser_menu_item_image_text_icon_width = 2131166499;

        /**
         * Padding start of the image text label
         */
        public static final int mozac_browser_menu_item_image_text_label_padding_start = 2131166500;

        /**
         * Menu item text size
         */
        public static final int mozac_browser_menu_item_text_size = 2131166501;

        /**
         * Toolbar menu item height
         */
        public static final int mozac_browser_menu_item_toolbar_height = 2131166502;

        /**
         * Web Extensions item icon height
         */
        public static final int mozac_browser_menu_item_web_extension_icon_height = 2131166503;

        /**
         * Web Extensions item icon width
         */
        public static final int mozac_browser_menu_item_web_extension_icon_width = 2131166504;

        /**
         * Menu item min width
         */
        public static final int mozac_browser_menu_material_min_item_width;

        /**
         * Minimum tap target height/width.
         */
        public static final int mozac_browser_menu_material_min_tap_area;

        /**
         * Padding at the top and bottom of the menu
         */
        public static final int mozac_browser_menu_padding_vertical = 2131166507;

        /**
         * Menu dimension resource identifier: Preferred size of the menu view
         */
        public static final int mozac_browser_menu_width = 2131166508;

        /**
         * Menu dimension resource identifier: Maximum width of the menu view
         */
        public static final int mozac_browser_menu_width_max;

        /**
         * Menu dimension resource identifier: Minimum width of the menu view
         */
        public static final int mozac_browser_menu_width_min;

        static {
            mozac_browser_menu_elevation = 2131166482;
            mozac_browser_menu_material_min_item_width = 2131166505;
            mozac_browser_menu_material_min_tap_area = 2131166506;
            mozac_browser_menu_width_max = 2131166509;
            mozac_browser_menu_width_min = 2131166510;
        }

        private dimen() {}
    }

    /**
     * Contains identifiers for drawable resources.
     */
    public static final class drawable {
        /**
         * Notification icon for highlightable menu items.
         */
        public static final int mozac_browser_menu_notification_icon = 2131231310;

        /**
         * Drawable resource identifier: Menu indicator
         */
        public static final int mozac_menu_indicator = 2131231428;

        /**
         * Drawable resource identifier: Menu notification
         */
        public static final int mozac_menu_notification = 2131231429;

        /**
         * Menu drawable resource identifier: Background for rounded menu
         */
        public static final int rounded_corner = 2131231505;

        private drawable() {}
    }

    /**
     * Contains identifiers for id resources.
     */
    public static final class id {
        /**
         * View resource identifier: accessibilityRegion
         */
        public static final int accessibilityRegion;

        /**
         * View resource identifier: action_image
         */
        public static final int action_image;

        /**
         * View resource identifier: action_label
         */
        public static final int action_label;

        /**
         * View resource identifier: badge_text
         */
        public static final int badge_text;

        /**
         * Menu view resource identifier: Category text
         */
        public static final int category_text = 2131362012;

        /**
         * View resource identifier: checkbox
         */
        public static final int checkbox;

        /**
         * View resource identifier: container
         */
        public static final int container;

        /**
         * View resource identifier: end_image
         */
        public static final int end_image;

        /**
         * View resource identifier: highlight
         */
        public static final int highlight;

        /**
         * View resource identifier: highlight_text
         */
        public static final int highlight_text;

        /**
         * View resource identifier: icon
         */
        public static final int icon;

        /**
         * View resource identifier: image
         */
        public static final int image;

        /**
         * View resource identifier: mozac_browser_tooltip_text
         */
        public static final int mozac_browser_tooltip_text;

        /**
         * View resource identifier: mozac_browser_menu_menuView
         */
        public static final int mozac_browser_menu_menuView;

        /**
         * View resource identifier: mozac_browser_menu_recyclerView
         */
        public static final int mozac_browser_menu_recyclerView;

        /**
         * View resource identifier: notification_dot
         */
        public static final int notification_dot;

        /**
         * View resource identifier: overflowImage
         */
        public static final int overflowImage;

        /**
         * Menu view resource identifier: Simple text
         */
        public static final int simple_text = 2131362653;

        /**
         * View resource identifier: switch_widget
         */
        public static final int switch_widget;

        /**
         * View resource identifier: text
         */
        public static final int text;

        static {
            accessibilityRegion = 2131361809;
            action_image = 2131361857;
            action_label = 2131361858;
            badge_text = 2131361935;
            checkbox = 2131362022;
            container = 2131362056;
            end_image = 2131362145;
            highlight = 2131362230;
            highlight_text = 2131362231;
            icon = 2131362242;
            image = 2131362249;
            mozac_browser_tooltip_text = 2131362434;
            mozac_browser_menu_menuView = 2131362405;
            mozac_browser_menu_recyclerView = 2131362406;
            notification_dot = 2131362495;
            overflowImage = 2131362527;
            switch_widget = 2131362709;
            text = 2131362727;
        }

        private id() {}
    }

    /**
     * Contains identifiers for layout resources.
     */
    public static final class layout {
        /**
         * Menu layout resource identifier: Default overflow menu
         */
        public static final int mozac_browser_menu;

        /**
         * Menu button layout
         */
        public static final int mozac_browser_menu_button;

        /**
         * Menu layout resource identifier: Text only category
         */
        public static final int mozac_browser_menu_category;

        /**
         * Menu item highlighted_text
         */
        public static final int mozac_browser_menu_highlightable_item;

        /**
         * Menu item highlighted_switch
         */
        public static final int mozac_browser_menu_highlightable_switch;

        /**
         * Menu item checkbox
         */
        public static final int mozac_browser_menu_item_checkbox;

        /**
         * Menu layout resource identifier: Divider item
         */
        public static final int mozac_browser_menu_item_divider;

        /**
         * Menu item image switch
         */
        public static final int mozac_browser_menu_item_image_switch;

        /**
         * Menu item image text
         */
        public static final int mozac_browser_menu_item_image_text;

        /**
         * Menu item image text checkbox button
         */
        public static final int mozac_browser_menu_item_image_text_checkbox_button;

        /**
         * Menu item parent menu
         */
        public static final int mozac_browser_menu_item_parent_menu;

        /**
         * Menu item simple
         */
        public static final int mozac_browser_menu_item_simple;

        /**
         * Menu item switch
         */
        public static final int mozac_browser_menu_item_switch;

        /**
         * Menu item toolbar
         */
        public static final int mozac_browser_menu_item_toolbar;

        /**
         * Menu item web extension
         */
        public static final int mozac_browser_menu_web_extension;

        /**
         * Tooltip item resource
         */
        public static final int mozac_browser_tooltip_layout;

        static {
            mozac_browser_menu = 2131558540;
            mozac_browser_menu_button = 2131558555;
            mozac_browser_menu_category = 2131558556;
            mozac_browser_menu_highlightable_item = 2131558557;
            mozac_browser_menu_highlightable_switch = 2131558558;
            mozac_browser_menu_item_checkbox = 2131558559;
            mozac_browser_menu_item_divider = 2131558560;
            mozac_browser_menu_item_image_switch = 2131558561;
            mozac_browser_menu_item_image_text = 2131558562;
            mozac_browser_menu_item_image_text_checkbox_button = 2131558563;
            mozac_browser_menu_item_parent_menu = 2131558564;
            mozac_browser_menu_item_simple = 2131558565;
            mozac_browser_menu_item_switch = 2131558566;
            mozac_browser_menu_item_toolbar = 2131558567;
            mozac_browser_menu_web_extension = 2131558568;
            mozac_browser_tooltip_layout = 2131558572;
        }

        private layout() {}
    }

    /**
     * Contains identifiers for string resources.
     */
    public static final class string {
        /**
         * String resource identifier: Navigate up button description
         */
        public static final int action_bar_up_description = 2132017224;

        /**
         * String resource identifier: Add-ons menu entry
         */
        public static final int mozac_browser_menu_addons;

        /**
         * String resource identifier: Add-ons menu entry description
         */
        public static final int mozac_browser_menu_addons_description;

        /**
         * String resource identifier: Add-ons manager menu entry
         */
        public static final int mozac_browser_menu_addons_manager;

        /**
         * String resource identifier: Menu button
         */
        public static final int mozac_browser_menu_button = 2132017903;

        /**
         * String resource identifier: Menu Highlighted
         */
        public static final int mozac_browser_menu_highlighted = 2132017907;

        static {
            mozac_browser_menu_addons = 2132017900;
            mozac_browser_menu_addons_description = 2132017901;
            mozac_browser_menu_addons_manager = 2132017902;
        }

        private string() {}
    }

    /**
     * Contains identifiers for style resources.
     */
    public static final class style {
        /**
         * Style resource identifier: Default menu style
         */
        public static final int Mozac_Browser_Menu = 2132083024;

        /**
         * Style resource identifier: Overflow menu animation at the bottom
         */
        public static final int Mozac_Browser_Menu_Animation_OverflowMenuBottom;

        /**
         * Style resource identifier: Overflow menu animation at the top
         */
        public static final int Mozac_Browser_Menu_Animation_OverflowMenuTop;

        /**
         * Style resource identifier: Container of a candidate menu item.
         */
        public static final int Mozac_Browser_Menu_Item_CandidateContainer = 2132083027;

        /**
         * Style resource identifier: Icon of a candidate menu item.
         */
        public static final int Mozac_Browser_Menu_Item_CandidateIcon = 2132083028;

        /**
         * Style resource identifier: Label of a candidate menu item.
         */
        public static final int Mozac_Browser_Menu_Item_CandidateLabel = 2132083029;

        /**
         * List item style for categories within the menu
         */
        public static final int Mozac_Browser_Menu_Item_Category = 2132083030;

        /**
         * Checkbox list item style for individual menu item.
         */
        public static final int Mozac_Browser_Menu_Item_Checkbox_Container = 2132083031;

        /**
         * Checkbox list item style for the label of an individual menu item.
         */
        public static final int Mozac_Browser_Menu_Item_Checkbox_Label = 2132083032;

        /**
         * Checkbox list item style for the text label of an individual menu item.
         */
        public static final int Mozac_Browser_Menu_Item_Checkbox_Text = 2132083033;

        /**
         * Item container in simple menu item.
         */
        public static final int Mozac_Browser_Menu_Item_Container = 2132083034;

        /**
         * Item divider list item style.
         */
        public static final int Mozac_Browser_Menu_Item_Divider = 2132083035;

        /**
         * Item divider list item style in a horizontal orientation.
         */
        public static final int Mozac_Browser_Menu_Item_Divider_Horizontal = 2132083036;

        /**
         * Icon in image with text menu item.
         */
        public static final int Mozac_Browser_Menu_Item_ImageText_Icon = 2132083037;

        /**
         * Label styling of title in image with text menu item.
         */
        public static final int Mozac_Browser_Menu_Item_ImageText_Label = 2132083038;

        /**
         * Text in simple menu item.
         */
        public static final int Mozac_Browser_Menu_Item_Text = 2132083039;

        static {
            Mozac_Browser_Menu_Animation_OverflowMenuBottom = 2132083025;
            Mozac_Browser_Menu_Animation_OverflowMenuTop = 2132083026;
        }

        private style() {}
    }
}
