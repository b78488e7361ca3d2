package com.norsadex.palm.meow.lib_common;

public final class R {
  private R() {}

  public static final class layout {
    public static int dialod_exit = 2131427416;

    public static int dialod_privacy1 = 2131427419;

    public static int dialod_privacy2 = 2131427420;

    public static int dialod_proxy = 2131427421;

    public static int dialog_privacy_confirm = 2131427438;

    private layout() {}
  }

  public static final class id {
    public static int btnAgree = 2131230870;

    public static int btnAgreeContinue = 2131230871;

    public static int btnCancel = 2131230872;

    public static int btnConfirm = 2131230873;

    public static int btnDisAgree = 2131230874;

    public static int etHost = 2131231013;

    public static int etPort = 2131231014;

    public static int ivClose = 2131231112;

    public static int scrollView = 2131231424;

    public static int tvAbandon = 2131231558;

    public static int tvContent = 2131231575;

    public static int tvTip = 2131231649;

    public static int tvTitle = 2131231650;

    public static int tvTop = 2131231651;

    private id() {}
  }
}
