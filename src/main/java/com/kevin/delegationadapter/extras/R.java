package com.kevin.delegationadapter.extras;

public final class R {

  private R() {
  }

  public static final class id {

    public static final int tag_clickable_adapter_delegate_data = 0x7f090481;
    public static final int tag_clickable_adapter_delegate_holder = 0x7f090482;

    private id() {
    }
  }
}
