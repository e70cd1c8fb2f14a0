package com.tordazo.supremo.supremo;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int key_ad = 0x7f0402d2;

    public static final int layout_ad = 0x7f0402e1;

    public static final int load_auto = 0x7f040347;

    public static final int visibility_strategy = 0x7f0405d6;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_dialog_window = 0x7f0800e7;
  }

  public static final class id {
    private id() {}

    public static final int animation = 0x7f0a0072;

    public static final int button_ad = 0x7f0a00d1;

    public static final int button_text = 0x7f0a00d2;

    public static final int container = 0x7f0a0108;

    public static final int gone = 0x7f0a01a4;

    public static final int image_app = 0x7f0a01dc;

    public static final int invisible = 0x7f0a01f5;

    public static final int media_content = 0x7f0a024a;

    public static final int nothing = 0x7f0a02bd;

    public static final int rating = 0x7f0a030a;

    public static final int root_ad_view = 0x7f0a0320;

    public static final int root_view = 0x7f0a0321;

    public static final int text_description = 0x7f0a03dc;

    public static final int text_header = 0x7f0a03dd;
  }

  public static final class layout {
    private layout() {}

    public static final int inter_load = 0x7f0d0065;

    public static final int native_view = 0x7f0d00fa;
  }

  public static final class raw {
    private raw() {}

    public static final int loading_ad = 0x7f130009;

    public static final int test = 0x7f13000e;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] NativeView = { 0x7f0402d2, 0x7f0402e1, 0x7f040347, 0x7f0405d6 };

    public static final int NativeView_key_ad = 0;

    public static final int NativeView_layout_ad = 1;

    public static final int NativeView_load_auto = 2;

    public static final int NativeView_visibility_strategy = 3;
  }
}
