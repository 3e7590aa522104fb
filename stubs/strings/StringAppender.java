// Bridge: R8 outline of four StringBuilder.append(String) calls in a row.
package strings;

public final class StringAppender {
    private StringAppender() {
    }

    public static void appendFourStringsVoid(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }
}
