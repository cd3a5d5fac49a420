/*
 * A single shared parser with one pinyin format, set up once in the constructor. getSelling walks
 * the text one char at a time and asks pinyin4j for each char's readings.
 */
package com.dranoren.travel.tool;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese text into pinyin (lower case, no tones), e.g. "北京" gives "beijing". Other
 * characters are kept as they are.
 */
public class CharacterParser {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static CharacterParser characterParser = new CharacterParser();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 女 gives "nv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * The pinyin of each Chinese character (its first reading) followed by the other characters
     * unchanged.
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        // A null chs throws NullPointerException here, and an empty one gives an empty string.
        for (char c : chs.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // pinyin4j returns null for a char that is not Chinese, which sends it to the else
            // branch unchanged.
            if (readings != null && readings.length > 0) {
                buffer.append(readings[0]);
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
