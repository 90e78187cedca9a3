/*
 * Two parallel arrays of country names and calling codes, read by the same index, so one spinner
 * position gives both the shown name and the code.
 */
package com.dorreno.kophyoe;

/**
 * Countries for the phone-entry spinner. countryAreaCodes[i] is the calling code of
 * countryNames[i], so both arrays keep the same order and length.
 */
public class CountryData {

    public static final String[] countryNames = {"Myanmar", "Thailand", "China", "India",
            "Bangladesh", "Laos", "Malaysia", "Singapore", "Japan", "South Korea",
            "United Kingdom", "United States"};

    /**
     * Codes have no leading plus sign and run from one to three digits, e.g. "880" for Bangladesh
     * and "1" for the United States.
     */
    public static final String[] countryAreaCodes = {"95", "66", "86", "91",
            "880", "856", "60", "65", "81", "82",
            "44", "1"};
}
