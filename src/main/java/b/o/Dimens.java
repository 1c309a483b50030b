/*
 * Holds int identifiers for dimension resources as public static final constants, grouped by name
 * prefix into fast scroll, item touch helper, compat button and control, and notification sizes.
 */
package b.o;

/** Dimension resource ids. */
public final class Dimens {
	/**
	 * These three are blank finals that get their values only in the static block below. Unlike
	 * the fields with inline values, they are not compile-time constants, so other classes read
	 * them from this class at run time.
	 */
	public static final int fastscroll_default_thickness;
	public static final int fastscroll_margin;
	public static final int fastscroll_minimum_range;
	/**
	 * Fields initialized with a literal are constant variables, so code that refers to them copies
	 * the value when it is compiled. Changing one means recompiling its users.
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame =
		2131100470;
	public static final int item_touch_helper_swipe_escape_max_velocity =
		2131100471;
	public static final int item_touch_helper_swipe_escape_velocity =
		2131100472;
	public static final int compat_button_inset_horizontal_material =
		2131100406;
	public static final int compat_button_inset_vertical_material =
		2131100407;
	public static final int compat_button_padding_horizontal_material =
		2131100408;
	public static final int compat_button_padding_vertical_material =
		2131100409;
	public static final int compat_control_corner_material =
		2131100410;
	public static final int compat_notification_large_icon_max_height =
		2131100411;
	public static final int compat_notification_large_icon_max_width =
		2131100412;
	public static final int notification_action_icon_size =
		2131100523;
	public static final int notification_action_text_size =
		2131100524;
	public static final int notification_big_circle_margin =
		2131100525;
	public static final int notification_content_margin_start =
		2131100526;
	public static final int notification_large_icon_height =
		2131100527;
	public static final int notification_large_icon_width =
		2131100528;
	public static final int notification_main_column_padding_top =
		2131100529;
	public static final int notification_media_narrow_margin =
		2131100530;
	public static final int notification_right_icon_size =
		2131100531;
	public static final int notification_right_side_padding_top =
		2131100532;
	public static final int notification_small_icon_background_padding =
		2131100533;
	public static final int notification_small_icon_size_as_large =
		2131100534;
	public static final int notification_subtext_size =
		2131100535;
	public static final int notification_top_pad =
		2131100536;
	public static final int notification_top_pad_large_text =
		2131100537;

	static {
		// Each blank final must be assigned exactly once here, or the class does not compile.
		fastscroll_default_thickness = 2131100460;
		fastscroll_margin = 2131100461;
		fastscroll_minimum_range = 2131100462;
	}
}
