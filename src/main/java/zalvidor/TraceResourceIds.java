/*
 * Holds public static integer ids looked up by name; the fields are not final, so other code can
 * reassign them and the compiler does not inline their values into callers.
 */
package zalvidor;

public abstract class TraceResourceIds {
    /**
     * The four key_for_view_ubt_* ids run from 2131362248 to 2131362251, one apart, in
     * alphabetical order of their names.
     */
    public static int key_for_view_ubt_properties = 2131362248;
    public static int key_for_view_ubt_properties_is_visible = 2131362249;
    public static int key_for_view_ubt_properties_test = 2131362250;
    public static int key_for_view_ubt_traceid = 2131362251;
    public static int trace_switch_ksh_trace_data_debug = 2131362671;
    public static int trace_switch_ksh_trace_debug = 2131362672;
    /**
     * The 35 trace_* ids fill 2131362646 to 2131362680 with no gap or repeat, rising by one in
     * alphabetical order of name. trace_choose_trace_environment is the lowest and trace_xlog_uat
     * the highest, so each value maps back to exactly one field.
     */
    public static int trace_choose_trace_environment = 2131362646;
    public static int trace_trace_debug = 2131362673;
    public static int trace_choose_xlog_environment = 2131362647;
    public static int trace_trace_release = 2131362674;
    public static int trace_for_exposure = 2131362648;
    public static int trace_trace_uat = 2131362675;
    public static int trace_for_exposure_key = 2131362649;
    public static int trace_tv_close_dialog = 2131362676;
    public static int trace_id_key_bind_trace_data = 2131362653;
    public static int trace_tv_trace_clear_cache = 2131362677;
    public static int trace_id_key_bind_page_data_callback = 2131362652;
    public static int trace_xlog_debug = 2131362678;
    public static int trace_id_key_bind_page_data_bundle = 2131362651;
    public static int trace_xlog_release = 2131362679;
    public static int trace_id_key_bind_data_callback = 2131362650;
    public static int trace_xlog_uat = 2131362680;
    public static int trace_id_key_for_fragment_status = 2131362654;
    public static int trace_log_tag = 2131362663;
    public static int trace_id_key_for_mark = 2131362655;
    public static int trace_id_key_has_multi_same_sub_view = 2131362659;
    public static int trace_id_key_for_page_traceid = 2131362656;
    public static int trace_id_key_is_same_view = 2131362661;
    public static int trace_id_key_for_page_trackid = 2131362657;
    public static int trace_record_module_type = 2131362669;
    public static int trace_id_key_for_view_ubt_source = 2131362658;
    public static int trace_id_key_is_lock_screen = 2131362660;
    public static int trace_record_page_class_current = 2131362670;
    public static int trace_id_key_pop_class_name = 2131362662;
    public static int trace_record_layout_file_id = 2131362668;
    public static int trace_mark_window_is_dialog_or_pp_view = 2131362665;
    public static int trace_record_fragment_id = 2131362666;
    public static int trace_mark_view_is_page_root_view = 2131362664;
    public static int trace_record_fragment_title = 2131362667;
}
