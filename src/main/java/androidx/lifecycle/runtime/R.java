package androidx.lifecycle.runtime;

public final class R {
  public R() {
    throw null;
  }

  public static final class id {
    public id() {
      throw null;
    }

    public static final int view_tree_lifecycle_owner = 2131364475;
  }
}
