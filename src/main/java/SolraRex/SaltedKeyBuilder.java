/*
 * Joins c, u and s with NUL separators and encodes the result through StringUtil2 unless encoding
 * is -1; for encoding 1, carriage returns and line feeds are stripped.
 */
package SolraRex;

class SaltedKeyBuilder extends KeyBuilderBase
{
    public String buildSaltedKey(final String u, final String s, final String c) {
        final String plainText = c + '\0' + u + '\0' + s;
        String ck = plainText;
        if (this.encoding != -1) {
            ck = StringUtil2.encode(this.encoding, plainText);
            if (this.encoding == 1) {
                ck = ck.replace("\r", "").replace("\n", "");
            }
        }
        return ck;
    }
}
