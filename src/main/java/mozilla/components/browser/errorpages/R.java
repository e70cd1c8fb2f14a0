package mozilla.components.browser.errorpages;

/**
 * Convenience class that aggregates all resources.
 */
public final class R {
    private R() {}

    /**
     * Contains identifiers for string resources.
     */
    public static final class string {
        /**
         * String resource identifier: Connection failure error message
         */
        public static final int mozac_browser_errorpages_connection_failure_message;

        /**
         * String resource identifier: Connection failure error title
         */
        public static final int mozac_browser_errorpages_connection_failure_title;

        /**
         * String resource identifier: Content process crashed
         */
        public static final int mozac_browser_errorpages_content_crashed_message;

        /**
         * String resource identifier: Content process crashed title
         */
        public static final int mozac_browser_errorpages_content_crashed_title;

        /**
         * String resource identifier: Corrupted content error message
         */
        public static final int mozac_browser_errorpages_corrupted_content_message;

        /**
         * String resource identifier: Corrupted content error title
         */
        public static final int mozac_browser_errorpages_corrupted_content_title;

        /**
         * String resource identifier: Access denied error message
         */
        public static final int mozac_browser_errorpages_file_access_denied_message;

        /**
         * String resource identifier: Access denied error title
         */
        public static final int mozac_browser_errorpages_file_access_denied_title;

        /**
         * String resource identifier: File not found error message
         */
        public static final int mozac_browser_errorpages_file_not_found_message;

        /**
         * String resource identifier: File not found error title
         */
        public static final int mozac_browser_errorpages_file_not_found_title;

        /**
         * String resource identifier: Generic error message
         */
        public static final int mozac_browser_errorpages_generic_message;

        /**
         * String resource identifier: Generic error title
         */
        public static final int mozac_browser_errorpages_generic_title;

        /**
         * String resource identifier: HTTPS-Only button
         */
        public static final int mozac_browser_errorpages_httpsonly_button;

        /**
         * String resource identifier: HTTPS-Only message
         */
        public static final int mozac_browser_errorpages_httpsonly_message;

        /**
         * String resource identifier: HTTPS-Only title
         */
        public static final int mozac_browser_errorpages_httpsonly_title;

        /**
         * String resource identifier: Invalid content encoding error message
         */
        public static final int mozac_browser_errorpages_invalid_content_encoding_message;

        /**
         * String resource identifier: Invalid content encoding error title
         */
        public static final int mozac_browser_errorpages_invalid_content_encoding_title;

        /**
         * String resource identifier: Malformed URI error message
         */
        public static final int mozac_browser_errorpages_malformed_uri_message;

        /**
         * String resource identifier: Malformed URI error message - Alternative
         */
        public static final int mozac_browser_errorpages_malformed_uri_message_alternative = 2132017846;

        /**
         * String resource identifier: Malformed URI error title
         */
        public static final int mozac_browser_errorpages_malformed_uri_title;

        /**
         * String resource identifier: Malformed URI error title - Alternative
         */
        public static final int mozac_browser_errorpages_malformed_uri_title_alternative = 2132017848;

        /**
         * String resource identifier: Net interrupt error message
         */
        public static final int mozac_browser_errorpages_net_interrupt_message;

        /**
         * String resource identifier: Net interrupt error title
         */
        public static final int mozac_browser_errorpages_net_interrupt_title;

        /**
         * String resource identifier: Net reset error message
         */
        public static final int mozac_browser_errorpages_net_reset_message;

        /**
         * String resource identifier: Net reset error title
         */
        public static final int mozac_browser_errorpages_net_reset_title;

        /**
         * String resource identifier: Net timeout error message
         */
        public static final int mozac_browser_errorpages_net_timeout_message;

        /**
         * String resource identifier: Net timeout error title
         */
        public static final int mozac_browser_errorpages_net_timeout_title;

        /**
         * String resource identifier: No internet error message
         */
        public static final int mozac_browser_errorpages_no_internet_message;

        /**
         * String resource identifier: No internet refresh button
         */
        public static final int mozac_browser_errorpages_no_internet_refresh_button;

        /**
         * String resource identifier: No internet error title
         */
        public static final int mozac_browser_errorpages_no_internet_title;

        /**
         * String resource identifier: Offline error message
         */
        public static final int mozac_browser_errorpages_offline_message;

        /**
         * String resource identifier: Offline error title
         */
        public static final int mozac_browser_errorpages_offline_title;

        /**
         * String resource identifier: Reload button text
         */
        public static final int mozac_browser_errorpages_page_refresh;

        /**
         * String resource identifier: Port blocked error message
         */
        public static final int mozac_browser_errorpages_port_blocked_message;

        /**
         * String resource identifier: Port blocked error title
         */
        public static final int mozac_browser_errorpages_port_blocked_title;

        /**
         * String resource identifier: Proxy connection refused error message
         */
        public static final int mozac_browser_errorpages_proxy_connection_refused_message;

        /**
         * String resource identifier: Proxy connection refused error title
         */
        public static final int mozac_browser_errorpages_proxy_connection_refused_title;

        /**
         * String resource identifier: Page with redirect loop error message
         */
        public static final int mozac_browser_errorpages_redirect_loop_message;

        /**
         * String resource identifier: Page with redirect loop error title
         */
        public static final int mozac_browser_errorpages_redirect_loop_title;

        /**
         * String resource identifier: Malware page blocked error message
         */
        public static final int mozac_browser_errorpages_safe_browsing_malware_uri_message;

        /**
         * String resource identifier: Malware page blocked error title
         */
        public static final int mozac_browser_errorpages_safe_browsing_malware_uri_title;

        /**
         * String resource identifier: Unwanted page blocked error message
         */
        public static final int mozac_browser_errorpages_safe_browsing_unwanted_uri_message;

        /**
         * String resource identifier: Unwanted page blocked error title
         */
        public static final int mozac_browser_errorpages_safe_browsing_unwanted_uri_title;

        /**
         * String resource identifier: Harmful page blocked error message
         */
        public static final int mozac_browser_errorpages_safe_harmful_uri_message;

        /**
         * String resource identifier: Harmful page blocked error title
         */
        public static final int mozac_browser_errorpages_safe_harmful_uri_title;

        /**
         * String resource identifier: Phishing page blocked error message
         */
        public static final int mozac_browser_errorpages_safe_phishing_uri_message;

        /**
         * String resource identifier: Phishing page blocked error title
         */
        public static final int mozac_browser_errorpages_safe_phishing_uri_title;

        /**
         * String resource identifier: Accept temporary
         */
        public static final int mozac_browser_errorpages_security_bad_cert_accept_temporary;

        /**
         * String resource identifier: Advanced button
         */
        public static final int mozac_browser_errorpages_security_bad_cert_advanced;

        /**
         * String resource identifier: Back button
         */
        public static final int mozac_browser_errorpages_security_bad_cert_back;

        /**
         * String resource identifier: Bad cert message
         */
        public static final int mozac_browser_errorpages_security_bad_cert_message;

        /**
         * String resource identifier: Technical Information
         */
        public static final int mozac_browser_errorpages_security_bad_cert_techInfo;

        /**
         * String resource identifier: Bad cert title
         */
        public static final int mozac_browser_errorpages_security_bad_cert_title;

        /**
         * String resource identifier: HSTS advanced button
         */
        public static final int mozac_browser_errorpages_security_bad_hsts_cert_advanced = 2132017881;

        /**
         * String resource identifier: HSTS back button
         */
        public static final int mozac_browser_errorpages_security_bad_hsts_cert_back = 2132017882;

        /**
         * String resource identifier: HSTS bad cert message
         */
        public static final int mozac_browser_errorpages_security_bad_hsts_cert_message;

        /**
         * String resource identifier: HSTS Technical Information
         */
        public static final int mozac_browser_errorpages_security_bad_hsts_cert_techInfo2;

        /**
         * String resource identifier: HSTS bad cert title
         */
        public static final int mozac_browser_errorpages_security_bad_hsts_cert_title;

        /**
         * String resource identifier: Security error message
         */
        public static final int mozac_browser_errorpages_security_ssl_message;

        /**
         * String resource identifier: Security error title
         */
        public static final int mozac_browser_errorpages_security_ssl_title;

        /**
         * String resource identifier: Unknown host error message
         */
        public static final int mozac_browser_errorpages_unknown_host_message;

        /**
         * String resource identifier: Unknown host error title
         */
        public static final int mozac_browser_errorpages_unknown_host_title;

        /**
         * String resource identifier: Unknown protocol error message
         */
        public static final int mozac_browser_errorpages_unknown_protocol_message;

        /**
         * String resource identifier: Unknown protocol error title
         */
        public static final int mozac_browser_errorpages_unknown_protocol_title;

        /**
         * String resource identifier: Unknown proxy host error message
         */
        public static final int mozac_browser_errorpages_unknown_proxy_host_message;

        /**
         * String resource identifier: Unknown proxy host error title
         */
        public static final int mozac_browser_errorpages_unknown_proxy_host_title;

        /**
         * String resource identifier: Unknown socket type error message
         */
        public static final int mozac_browser_errorpages_unknown_socket_type_message;

        /**
         * String resource identifier: Unknown socket type error title
         */
        public static final int mozac_browser_errorpages_unknown_socket_type_title;

        /**
         * String resource identifier: Unsafe content type error message
         */
        public static final int mozac_browser_errorpages_unsafe_content_type_message;

        /**
         * String resource identifier: Unsafe content type error title
         */
        public static final int mozac_browser_errorpages_unsafe_content_type_title;

        static {
            mozac_browser_errorpages_connection_failure_message = 2132017828;
            mozac_browser_errorpages_connection_failure_title = 2132017829;
            mozac_browser_errorpages_content_crashed_message = 2132017830;
            mozac_browser_errorpages_content_crashed_title = 2132017831;
            mozac_browser_errorpages_corrupted_content_message = 2132017832;
            mozac_browser_errorpages_corrupted_content_title = 2132017833;
            mozac_browser_errorpages_file_access_denied_message = 2132017834;
            mozac_browser_errorpages_file_access_denied_title = 2132017835;
            mozac_browser_errorpages_file_not_found_message = 2132017836;
            mozac_browser_errorpages_file_not_found_title = 2132017837;
            mozac_browser_errorpages_generic_message = 2132017838;
            mozac_browser_errorpages_generic_title = 2132017839;
            mozac_browser_errorpages_httpsonly_button = 2132017840;
            mozac_browser_errorpages_httpsonly_message = 2132017841;
            mozac_browser_errorpages_httpsonly_title = 2132017842;
            mozac_browser_errorpages_invalid_content_encoding_message = 2132017843;
            mozac_browser_errorpages_invalid_content_encoding_title = 2132017844;
            mozac_browser_errorpages_malformed_uri_message = 2132017845;
            mozac_browser_errorpages_malformed_uri_title = 2132017847;
            mozac_browser_errorpages_net_interrupt_message = 2132017849;
            mozac_browser_errorpages_net_interrupt_title = 2132017850;
            mozac_browser_errorpages_net_reset_message = 2132017851;
            mozac_browser_errorpages_net_reset_title = 2132017852;
            mozac_browser_errorpages_net_timeout_message = 2132017853;
            mozac_browser_errorpages_net_timeout_title = 2132017854;
            mozac_browser_errorpages_no_internet_message = 2132017855;
            mozac_browser_errorpages_no_internet_refresh_button = 2132017856;
            mozac_browser_errorpages_no_internet_title = 2132017857;
            mozac_browser_errorpages_offline_message = 2132017858;
            mozac_browser_errorpages_offline_title = 2132017859;
            mozac_browser_errorpages_page_refresh = 2132017860;
            mozac_browser_errorpages_port_blocked_message = 2132017861;
            mozac_browser_errorpages_port_blocked_title = 2132017862;
            mozac_browser_errorpages_proxy_connection_refused_message = 2132017863;
            mozac_browser_errorpages_proxy_connection_refused_title = 2132017864;
            mozac_browser_errorpages_redirect_loop_message = 2132017865;
            mozac_browser_errorpages_redirect_loop_title = 2132017866;
            mozac_browser_errorpages_safe_browsing_malware_uri_message = 2132017867;
            mozac_browser_errorpages_safe_browsing_malware_uri_title = 2132017868;
            mozac_browser_errorpages_safe_browsing_unwanted_uri_message = 2132017869;
            mozac_browser_errorpages_safe_browsing_unwanted_uri_title = 2132017870;
            mozac_browser_errorpages_safe_harmful_uri_message = 2132017871;
            mozac_browser_errorpages_safe_harmful_uri_title = 2132017872;
            mozac_browser_errorpages_safe_phishing_uri_message = 2132017873;
            mozac_browser_errorpages_safe_phishing_uri_title = 2132017874;
            mozac_browser_errorpages_security_bad_cert_accept_temporary = 2132017875;
            mozac_browser_errorpages_security_bad_cert_advanced = 2132017876;
            mozac_browser_errorpages_security_bad_cert_back = 2132017877;
            mozac_browser_errorpages_security_bad_cert_message = 2132017878;
            mozac_browser_errorpages_security_bad_cert_techInfo = 2132017879;
            mozac_browser_errorpages_security_bad_cert_title = 2132017880;
            mozac_browser_errorpages_security_bad_hsts_cert_message = 2132017883;
            mozac_browser_errorpages_security_bad_hsts_cert_techInfo2 = 2132017884;
            mozac_browser_errorpages_security_bad_hsts_cert_title = 2132017885;
            mozac_browser_errorpages_security_ssl_message = 2132017886;
            mozac_browser_errorpages_security_ssl_title = 2132017887;
            mozac_browser_errorpages_unknown_host_message = 2132017888;
            mozac_browser_errorpages_unknown_host_title = 2132017889;
            mozac_browser_errorpages_unknown_protocol_message = 2132017890;
            mozac_browser_errorpages_unknown_protocol_title = 2132017891;
            mozac_browser_errorpages_unknown_proxy_host_message = 2132017892;
            mozac_browser_errorpages_unknown_proxy_host_title = 2132017893;
            mozac_browser_errorpages_unknown_socket_type_message = 2132017894;
            mozac_browser_errorpages_unknown_socket_type_title = 2132017895;
            mozac_browser_errorpages_unsafe_content_type_message = 2132017896;
            mozac_browser_errorpages_unsafe_content_type_title = 2132017897;
        }

        private string() {}
    }
}
