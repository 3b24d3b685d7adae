/*
 * Holds int resource identifiers as public static final fields, which other classes reference by
 * name.
 */
package app.resources.ids;

public final class AnimIds {

	/**
	 * Fields initialised with literals are compile-time constants, so their values are copied into
	 * every class that uses them; changing one means recompiling those users.
	 */
	public static final int design_appbar_state_list_animator = 2130837508;
	public static final int design_fab_hide_motion_spec = 2130837509;
	public static final int design_fab_show_motion_spec = 2130837510;
	public static final int linear_indeterminate_line1_head_interpolator = 2130837511;
	public static final int linear_indeterminate_line1_tail_interpolator = 2130837512;
	public static final int linear_indeterminate_line2_head_interpolator = 2130837513;
	public static final int linear_indeterminate_line2_tail_interpolator = 2130837514;
	public static final int mtrl_btn_state_list_anim = 2130837515;
	public static final int mtrl_btn_unelevated_state_list_anim = 2130837516;
	public static final int mtrl_card_state_list_anim = 2130837517;
	public static final int mtrl_chip_state_list_anim = 2130837518;
	public static final int mtrl_extended_fab_change_size_motion_spec = 2130837519;
	public static final int mtrl_extended_fab_hide_motion_spec = 2130837520;
	public static final int mtrl_extended_fab_show_motion_spec = 2130837521;
	public static final int mtrl_extended_fab_state_list_animator = 2130837522;
	public static final int mtrl_fab_hide_motion_spec = 2130837523;
	public static final int mtrl_fab_show_motion_spec = 2130837524;
	public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837525;
	public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837526;
	/**
	 * These four are blank finals assigned in the static block below, so they are not compile-time
	 * constants: readers load the value at run time and cannot use it as a switch case label.
	 */
	public static final int card_flip_left_in;
	public static final int card_flip_left_out;
	public static final int card_flip_right_in;
	public static final int card_flip_right_out;

	static {
		// The block runs once during class initialisation, before any read of the four fields.
		card_flip_left_in = 2130837504;
		card_flip_left_out = 2130837505;
		card_flip_right_in = 2130837506;
		card_flip_right_out = 2130837507;
	}
}
