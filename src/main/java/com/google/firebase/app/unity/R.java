package com.google.firebase.app.unity;

public final class R {
  private R() {
  }


  public static final class color {
    private color() {
    }


    public static int autumn_background = 2131034146;

	public static int birthday_background = 2131034151;

	public static int ny_background = 2131034226;

	public static int spring_background = 2131034241;

	public static int val_day_background = 2131034251;
  }


  public static final class drawable {
    private drawable() {
    }


    public static int icon = 2131165340;

	public static int note_icon = 2131165341;
  }


  public static final class id {
    private id() {
    }


    public static int image_view_collapsed = 2131296395;

	public static int image_view_expanded = 2131296396;

	public static int text_context_view_collapsed = 2131296479;

	public static int text_expanded_context = 2131296480;

	public static int text_title_view_collapsed = 2131296481;

	public static int text_title_view_expanded = 2131296482;
  }


  public static final class layout {
    private layout() {
    }


    public static int notification_collapsed = 2131492905;

	public static int notification_collapsed_title = 2131492906;

	public static int notification_collapsed_title_context = 2131492907;

	public static int notification_collapsed_title_context_image = 2131492908;

	public static int notification_expanded = 2131492909;

	public static int notification_expanded_title = 2131492910;

	public static int notification_expanded_title_context = 2131492911;

	public static int notification_expanded_title_context_image = 2131492912;
  }


  public static final class mipmap {
    private mipmap() {
    }


    public static int app_icon = 2131558400;

	public static int app_icon_round = 2131558401;

	public static int autumn = 2131558402;

	public static int autumn_foreground = 2131558403;

	public static int autumn_round = 2131558404;

	public static int birthday = 2131558405;

	public static int birthday_foreground = 2131558406;

	public static int birthday_round = 2131558407;

	public static int ic_launcher_background = 2131558409;

	public static int ic_launcher_foreground = 2131558410;

	public static int ny = 2131558412;

	public static int ny_foreground = 2131558413;

	public static int ny_round = 2131558414;

	public static int spring = 2131558415;

	public static int spring_foreground = 2131558416;

	public static int spring_round = 2131558417;

	public static int val_day = 2131558418;

	public static int val_day_foreground = 2131558419;

	public static int val_day_round = 2131558420;
  }


  public static final class string {
    private string() {
    }


    public static int default_web_client_id = 2131689584;

	public static int firebase_database_url = 2131689586;

	public static int gcm_defaultSenderId = 2131689588;

	public static int google_api_key = 2131689589;

	public static int google_app_id = 2131689590;

	public static int google_crash_reporting_api_key = 2131689591;

	public static int google_storage_bucket = 2131689592;

	public static int project_id = 2131689593;
  }
}
