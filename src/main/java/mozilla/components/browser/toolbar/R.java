package mozilla.components.browser.toolbar;

public final class R {
    
    public final static class attr {
        public final static int actionContainerItemSize = 0x7f04000f;
        public final static int browserToolbarClearColor = 0x7f04009f;
        public final static int browserToolbarFadingEdgeSize = 0x7f0400a0;
        public final static int browserToolbarHintColor = 0x7f0400a1;
        public final static int browserToolbarInsecureColor = 0x7f0400a2;
        public final static int browserToolbarMenuColor = 0x7f0400a3;
        public final static int browserToolbarProgressBarGravity = 0x7f0400a4;
        public final static int browserToolbarSecureColor = 0x7f0400a5;
        public final static int browserToolbarSecurityIcon = 0x7f0400a6;
        public final static int browserToolbarSuggestionBackgroundColor = 0x7f0400a7;
        public final static int browserToolbarSuggestionForegroundColor = 0x7f0400a8;
        public final static int browserToolbarTextColor = 0x7f0400a9;
        public final static int browserToolbarTextSize = 0x7f0400aa;
        public final static int browserToolbarTrackingProtectionAndSecurityIndicatorSeparatorColor = 0x7f0400ab;
        public final static int state_site_secure = 0x7f0404ed;
        private attr() {
        }
    }

    
    public final static class dimen {
        public final static int mozac_browser_toolbar_browseraction_size = 0x7f070530;
        public final static int mozac_browser_toolbar_cancel_padding = 0x7f070531;
        public final static int mozac_browser_toolbar_default_toolbar_height = 0x7f070532;
        public final static int mozac_browser_toolbar_icon_padding = 0x7f070533;
        public final static int mozac_browser_toolbar_icon_size = 0x7f070534;
        public final static int mozac_browser_toolbar_icons_separator_height = 0x7f070535;
        public final static int mozac_browser_toolbar_icons_separator_width = 0x7f070536;
        public final static int mozac_browser_toolbar_menu_padding = 0x7f070537;
        public final static int mozac_browser_toolbar_origin_padding_end = 0x7f070538;
        public final static int mozac_browser_toolbar_page_action_separator_width = 0x7f070539;
        public final static int mozac_browser_toolbar_pageaction_size = 0x7f07053a;
        public final static int mozac_browser_toolbar_progress_bar_height = 0x7f07053b;
        public final static int mozac_browser_toolbar_title_textsize = 0x7f07053c;
        public final static int mozac_browser_toolbar_url_fading_edge_size = 0x7f07053d;
        public final static int mozac_browser_toolbar_url_gone_margin_end = 0x7f07053e;
        public final static int mozac_browser_toolbar_url_horizontal_padding = 0x7f07053f;
        public final static int mozac_browser_toolbar_url_textsize = 0x7f070540;
        public final static int mozac_browser_toolbar_url_vertical_padding = 0x7f070541;
        public final static int mozac_browser_toolbar_url_with_title_textsize = 0x7f070542;
        private dimen() {
        }
    }

    
    public final static class drawable {
        public final static int mozac_browser_toolbar_icons_vertical_separator = 0x7f08024f;
        public final static int mozac_dot_notification = 0x7f080250;
        public final static int mozac_ic_site_security = 0x7f0802b4;
        public final static int mozac_ic_tracking_protection_off_for_a_site = 0x7f0802bc;
        public final static int mozac_ic_tracking_protection_on_no_trackers_blocked = 0x7f0802bd;
        public final static int mozac_ic_tracking_protection_on_trackers_blocked = 0x7f0802be;
        private drawable() {
        }
    }

    
    public final static class id {
        public final static int bottom = 0x7f0a009a;
        public final static int mozac_browser_action_separator = 0x7f0a0262;
        public final static int mozac_browser_toolbar_action_separator = 0x7f0a026d;
        public final static int mozac_browser_toolbar_background = 0x7f0a026e;
        public final static int mozac_browser_toolbar_browser_actions = 0x7f0a026f;
        public final static int mozac_browser_toolbar_clear_view = 0x7f0a0270;
        public final static int mozac_browser_toolbar_container = 0x7f0a0271;
        public final static int mozac_browser_toolbar_edit_actions_end = 0x7f0a0272;
        public final static int mozac_browser_toolbar_edit_actions_start = 0x7f0a0273;
        public final static int mozac_browser_toolbar_edit_icon = 0x7f0a0274;
        public final static int mozac_browser_toolbar_edit_url_view = 0x7f0a0275;
        public final static int mozac_browser_toolbar_empty_indicator = 0x7f0a0276;
        public final static int mozac_browser_toolbar_menu = 0x7f0a0277;
        public final static int mozac_browser_toolbar_navigation_actions = 0x7f0a0278;
        public final static int mozac_browser_toolbar_origin_view = 0x7f0a0279;
        public final static int mozac_browser_toolbar_page_actions = 0x7f0a027a;
        public final static int mozac_browser_toolbar_permission_indicator = 0x7f0a027b;
        public final static int mozac_browser_toolbar_progress = 0x7f0a027c;
        public final static int mozac_browser_toolbar_security_indicator = 0x7f0a027d;
        public final static int mozac_browser_toolbar_separator = 0x7f0a027e;
        public final static int mozac_browser_toolbar_title_view = 0x7f0a027f;
        public final static int mozac_browser_toolbar_tracking_protection_indicator = 0x7f0a0280;
        public final static int mozac_browser_toolbar_url_view = 0x7f0a0281;
        public final static int top = 0x7f0a03f8;
        private id() {
        }
    }

    
    public final static class layout {
        public final static int mozac_browser_toolbar_displaytoolbar = 0x7f0d00aa;
        public final static int mozac_browser_toolbar_edittoolbar = 0x7f0d00ab;
        private layout() {
        }
    }

    
    public final static class string {
        public final static int mozac_browser_toolbar_content_description_autoplay_blocked = 0x7f1402f8;
        public final static int mozac_browser_toolbar_content_description_site_info = 0x7f1402f9;
        public final static int mozac_browser_toolbar_content_description_tracking_protection_off_for_a_site1 = 0x7f1402fa;
        public final static int mozac_browser_toolbar_content_description_tracking_protection_on_no_trackers_blocked = 0x7f1402fb;
        public final static int mozac_browser_toolbar_content_description_tracking_protection_on_trackers_blocked1 = 0x7f1402fc;
        public final static int mozac_browser_toolbar_menu_button = 0x7f1402fd;
        public final static int mozac_browser_toolbar_progress_loading = 0x7f1402fe;
        public final static int mozac_clear_button_description = 0x7f1402ff;
        private string() {
        }
    }

    
    public final static class styleable {
        public final static int ActionContainer_actionContainerItemSize = 0;
        public final static int[] ActionContainer = {
			0x7f04000f
		};
        public final static int BrowserToolbarSiteSecurityState_state_site_secure = 0;
        public final static int[] BrowserToolbarSiteSecurityState = {
			0x7f0404ed
		};
        public final static int BrowserToolbar_browserToolbarClearColor = 0;
        public final static int BrowserToolbar_browserToolbarFadingEdgeSize = 1;
        public final static int BrowserToolbar_browserToolbarHintColor = 2;
        public final static int BrowserToolbar_browserToolbarInsecureColor = 3;
        public final static int BrowserToolbar_browserToolbarMenuColor = 4;
        public final static int BrowserToolbar_browserToolbarProgressBarGravity = 5;
        public final static int BrowserToolbar_browserToolbarSecureColor = 6;
        public final static int BrowserToolbar_browserToolbarSecurityIcon = 7;
        public final static int BrowserToolbar_browserToolbarSuggestionBackgroundColor = 8;
        public final static int BrowserToolbar_browserToolbarSuggestionForegroundColor = 9;
        public final static int BrowserToolbar_browserToolbarTextColor = 10;
        public final static int BrowserToolbar_browserToolbarTextSize = 11;
        public final static int BrowserToolbar_browserToolbarTrackingProtectionAndSecurityIndicatorSeparatorColor = 12;
        public final static int[] BrowserToolbar = {
			0x7f04009f, 0x7f0400a0, 0x7f0400a1,
			0x7f0400a2, 0x7f0400a3, 0x7f0400a4,
			0x7f0400a5, 0x7f0400a6, 0x7f0400a7,
			0x7f0400a8, 0x7f0400a9, 0x7f0400aa,
			0x7f0400ab
		};
        private styleable() {
        }
    }

    private R() {
    }
}
