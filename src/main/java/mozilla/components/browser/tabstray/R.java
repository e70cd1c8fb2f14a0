package mozilla.components.browser.tabstray;

public final class R {
    
    public final static class id {
        public final static int mozac_browser_tabstray_close = 0x7f0a0267;
        public final static int mozac_browser_tabstray_icon = 0x7f0a0268;
        public final static int mozac_browser_tabstray_thumbnail = 0x7f0a0269;
        public final static int mozac_browser_tabstray_title = 0x7f0a026a;
        public final static int mozac_browser_tabstray_url = 0x7f0a026b;
        public final static int payload_dont_highlight_selected_item = 0x7f0a02ef;
        public final static int payload_highlight_selected_item = 0x7f0a02f0;
        private id() {
        }
    }

    
    public final static class layout {
        public final static int mozac_browser_tabstray_item = 0x7f0d00a9;
        private layout() {
        }
    }

    
    public final static class string {
        public final static int mozac_browser_tabstray_close_tab = 0x7f1402f6;
        public final static int mozac_browser_tabstray_open_tab = 0x7f1402f7;
        private string() {
        }
    }

    private R() {
    }
}
