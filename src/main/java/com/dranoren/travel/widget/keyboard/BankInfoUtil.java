/*
 * Looks up a card number's issuing bank by matching its first six characters against a fixed
 * prefix table. BINS and NAMES are parallel arrays, so the prefix at index i belongs to the bank
 * name at the same index. Each getBankName call scans the table again for the number given to the
 * constructor.
 */
package com.dranoren.travel.widget.keyboard;

/**
 * The bank that issued a card, from the card number's first six digits (its BIN).
 */
public class BankInfoUtil {

    /**
     * Each prefix pairs with the NAMES entry at the same index. An edit must insert or remove at
     * the same position in both arrays, and both must stay the same length (50 each as shown).
     */
    private static final String[] BINS = {
            "622202", "622208", "621226", "620200", "621225",
            "621700", "622700", "622280", "436742", "621284",
            "622848", "622845", "621282", "622823",
            "621661", "621663", "621660", "622760", "601382",
            "622260", "622262", "621069", "601428",
            "622588", "621483", "622575", "622576", "621286",
            "621098", "622188", "621799", "622150",
            "622622", "622615", "621691",
            "622909", "622908", "622901",
            "622666", "622660", "622662",
            "622568", "622558", "621462",
            "622690", "622691", "621768",
            "622521", "622522", "621792"};
    private static final String[] NAMES = {
            "工商银行", "工商银行", "工商银行", "工商银行", "工商银行",
            "建设银行", "建设银行", "建设银行", "建设银行", "建设银行",
            "农业银行", "农业银行", "农业银行", "农业银行",
            "中国银行", "中国银行", "中国银行", "中国银行", "中国银行",
            "交通银行", "交通银行", "交通银行", "交通银行",
            "招商银行", "招商银行", "招商银行", "招商银行", "招商银行",
            "邮政储蓄银行", "邮政储蓄银行", "邮政储蓄银行", "邮政储蓄银行",
            "民生银行", "民生银行", "民生银行",
            "兴业银行", "兴业银行", "兴业银行",
            "光大银行", "光大银行", "光大银行",
            "广发银行", "广发银行", "广发银行",
            "中信银行", "中信银行", "中信银行",
            "浦发银行", "浦发银行", "浦发银行"};

    private final String cardNo;

    public BankInfoUtil(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * The bank's name, or "未知" for a number of no known bank.
     */
    public String getBankName() {
        // Null, or a string shorter than six characters, gets the fallback instead of a substring
        // exception. Spaces are not stripped, so "6222 0212..." gives the prefix "6222 0", which
        // matches nothing.
        if (cardNo != null && cardNo.length() >= 6) {
            String bin = cardNo.substring(0, 6);
            // This is a linear scan where the first match wins, so a duplicated prefix would only
            // ever return its earliest name.
            for (int i = 0; i < BINS.length; i++) {
                if (BINS[i].equals(bin)) {
                    return NAMES[i];
                }
            }
        }
        return "未知";
    }
}
