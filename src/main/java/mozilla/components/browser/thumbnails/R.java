package mozilla.components.browser.thumbnails;

public final class R {
    
    public final static class dimen {
        public final static int mozac_browser_thumbnails_maximum_size = 0x7f07052f;
        private dimen() {
        }
    }

    
    public final static class id {
        public final static int mozac_browser_thumbnails_tag_job = 0x7f0a026c;
        private id() {
        }
    }

    private R() {
    }
}
