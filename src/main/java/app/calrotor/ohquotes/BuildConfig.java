package app.calrotor.ohquotes;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
