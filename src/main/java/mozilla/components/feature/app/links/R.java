package mozilla.components.feature.app.links;

public final class R {
    
    public final static class string {
        public final static int mozac_feature_applinks_confirm_dialog_confirm = 0x7f14031b;
        public final static int mozac_feature_applinks_confirm_dialog_deny = 0x7f14031c;
        public final static int mozac_feature_applinks_confirm_dialog_title = 0x7f14031d;
        public final static int mozac_feature_applinks_normal_confirm_dialog_message = 0x7f14031e;
        public final static int mozac_feature_applinks_normal_confirm_dialog_title = 0x7f14031f;
        public final static int mozac_feature_applinks_open_in = 0x7f140320;
        private string() {
        }
    }

    private R() {
    }
}
