package a0;

import app.util.DataUtil;

/** The data classes' hash step under its short name. */
public class b_2 {
    public static int h(String value, int hash, int multiplier) {
        return DataUtil.hashInto(value, hash, multiplier);
    }
}
