/*
 * Builds HTTP Digest Authorization header values from a parsed server challenge. Callers set
 * credentials and the request with setCredentials and setRequest, pass the challenge text to
 * parseChallenge, then call buildAuthorizationHeader for each request. That method bumps the
 * shared nonce count and calls computeResponse, which reads the same fields. reset clears only
 * challenge state, keeping credentials and request; clear wipes everything.
 */
package SolraRex;

class DigestAuthenticator {
   private String realm = "";
   private String qop = "";
   private String nonce = "";
   private String opaque = "";
   private String algorithm = "";
   private String cnonce = "";
   /**
    * Raised by each header built and set to 0 whenever parseChallenge makes a new client nonce.
    */
   private int nonceCount = 0;
   private String username = "";
   private String password = "";
   private String uri = "";
   private String method = "";
   private byte[] entityBody = new byte[0];

   public void reset() {
      this.realm = "";
      this.qop = "";
      this.nonce = "";
      this.opaque = "";
      this.algorithm = "MD5";
      this.cnonce = "";
      this.nonceCount = 0;
   }

   public void clear() {
      this.reset();
      this.username = "";
      this.password = "";
      this.uri = "";
      this.method = "";
      this.entityBody = new byte[0];
   }

   public DigestAuthenticator() {
      this.clear();
   }

   public void setCredentials(String username, String password) {
      this.username = username;
      this.password = password;
   }

   /**
    * A null body is stored as an empty array, so auth-int hashing always has bytes to hash.
    */
   public void setRequest(String method, String uri, byte[] entityBody) {
      this.method = method;
      this.uri = uri;
      this.entityBody = entityBody;
      if (this.entityBody == null) {
         this.entityBody = new byte[0];
      }

   }

   /**
    * Each challenge starts from reset, so values from an earlier challenge never leak into this
    * one. A challenge without an algorithm gets MD5.
    */
   public void parseChallenge(String challenge) {
      this.reset();
      this.qop = extractParam(challenge, "qop");
      this.algorithm = extractParam(challenge, "algorithm");
      if (this.algorithm.length() == 0) {
         this.algorithm = "MD5";
      }

      this.realm = extractParam(challenge, "realm");
      this.nonce = extractParam(challenge, "nonce");
      this.opaque = extractParam(challenge, "opaque");
      // The first option equal to auth or auth-int is chosen. For example auth-int,auth gives
      // auth-int, and a list holding neither leaves qop empty.
      if (this.qop.length() > 0) {
         String[] options = Base64Util.split(this.qop, ",", true);
         this.qop = "";

         for(int index = 0; index < options.length; ++index) {
            if (options[index].equals("auth") || options[index].equals("auth-int")) {
               this.qop = options[index];
               break;
            }
         }
      }

      // a client nonce starting with "*" is kept as it is
      if (this.qop.length() > 0 && !this.cnonce.startsWith("*")) {
         // The client nonce mixes the challenge fields with the current time before hashing, so
         // each new challenge yields a fresh value and the count restarts.
         this.cnonce = this.qop + this.algorithm + this.realm + this.nonce + this.opaque + System.currentTimeMillis();
         this.cnonce = md5Hex(6, this.cnonce);
         this.nonceCount = 0;
      }

   }

   /**
    * Computes hash(HA1:nonce[:nc:cnonce:qop]:HA2). HA1 hashes user:realm:password, and HA2 hashes
    * method:uri, plus :hash(body) under auth-int. The middle fields appear only when a qop was
    * chosen.
    */
   public String computeResponse() {
      int hashAlgorithm = -1;
      String clientNonce;
      if ((clientNonce = this.cnonce).startsWith("*")) {
         clientNonce = clientNonce.substring(1);
      }

      String ha1 = "";
      if (this.algorithm.startsWith("MD5")) {
         hashAlgorithm = 6;
         ha1 = this.username + ":" + this.realm + ":" + this.password;
         // Under MD5-sess, HA1 becomes hash(user:realm:password):nonce:cnonce before the final
         // hash.
         if (this.algorithm.equals("MD5-sess")) {
            ha1 = md5Hex(hashAlgorithm, ha1) + ":" + this.nonce + ":" + clientNonce;
         }
      }

      ha1 = md5Hex(hashAlgorithm, ha1);
      String ha2Input;
      if (this.qop.equalsIgnoreCase("auth-int")) {
         ha2Input = this.method + ":" + this.uri;
         ha2Input = ha2Input + ":" + md5Hex(hashAlgorithm, Base64Util.bytesToString(this.entityBody));
      } else {
         ha2Input = this.method + ":" + this.uri;
      }

      String digestInput = this.nonce + ":";
      if (this.qop.length() > 0) {
         // The count is read without being raised, so it matches the nc value that
         // buildAuthorizationHeader just wrote.
         String count = Base64Util.bytesToString(Base64Util.transform(8, Base64Util.intToBytes(this.nonceCount, 4)));
         digestInput = digestInput + count + ":" + clientNonce + ":" + this.qop + ":";
      }

      digestInput = digestInput + md5Hex(hashAlgorithm, ha2Input);
      return hashPair(hashAlgorithm, ha1, digestInput);
   }

   public String buildAuthorizationHeader() {
      // Without a username or a parsed nonce there is nothing to answer, and an empty string is
      // returned.
      if (this.username.length() != 0 && this.nonce.length() != 0) {
         StringBuffer header;
         (header = new StringBuffer("Digest username=\"" + this.username + "\"")).append(", realm=\"" + this.realm + "\"");
         if (this.qop.length() > 0) {
            header.append(", qop=\"" + this.qop + "\"");
         }

         header.append(", algorithm=\"" + this.algorithm + "\"");
         header.append(", uri=\"" + this.uri + "\"");
         header.append(", nonce=\"" + this.nonce + "\"");
         // The count is raised before computeResponse runs so the response is computed over the
         // same nc sent in the header; the first header after a challenge sends count 1.
         byte[] count = Base64Util.transform(8, Base64Util.intToBytes(++this.nonceCount, 4));
         header.append(", nc=" + Base64Util.bytesToString(count));
         String clientNonce;
         // A leading "*" is a marker on the stored client nonce and is stripped before sending.
         if ((clientNonce = this.cnonce).startsWith("*")) {
            clientNonce = clientNonce.substring(1);
         }

         header.append(", cnonce=\"" + clientNonce + "\"");
         header.append(", response=\"" + this.computeResponse() + "\"");
         if (this.opaque.length() > 0) {
            header.append(", opaque=\"" + this.opaque + "\"");
         }

         return header.toString();
      } else {
         return "";
      }
   }

   /**
    * Returns the value after name=, without surrounding quotes. For realm="x", nonce="abc": start
    * lands on x, the quote sets openQuotes to 0, and the comma ends the value at x after backing
    * off the quote. For nonce, the string's end is reached and the final quote is dropped, giving
    * abc.
    */
   private static String extractParam(String header, String name) {
      int start = 0;
      int end = -1;
      int openQuotes = 0;
      if ((start = header.indexOf(name + "=")) == -1) {
         return "";
      } else {
         start += name.length() + 1;
         if (header.charAt(start) == '"') {
            ++openQuotes;
            ++start;
         }

         for(int index = start; end == -1 && index < header.length(); ++index) {
            switch(header.charAt(index)) {
            case '"':
               --openQuotes;
               break;
            case ',':
               if (openQuotes == 0) {
                  end = index;
               }

               // A comma right after the closing quote would otherwise leave that quote in the
               // value.
               if (end > 0 && header.charAt(end - 1) == '"') {
                  --end;
               }
            }
         }

         if (end == -1) {
            end = header.length();
            // drop the closing quote of a quoted last value
            if (end > start && header.charAt(end - 1) == '"') {
               --end;
            }
         }

         return header.substring(start, end);
      }
   }

   /**
    * Hashes the text with the given algorithm code, then passes the digest through transform 8 and
    * bytesToString.
    */
   private static String md5Hex(int hashAlgorithm, String text) {
      return Base64Util.bytesToString(Base64Util.transform(8, Base64Util.transform(hashAlgorithm, Base64Util.getBytes(text))));
   }

   /**
    * Joins the two parts with ":" before hashing, as the Digest response formulas require.
    */
   private static String hashPair(int hashAlgorithm, String first, String second) {
      return md5Hex(hashAlgorithm, first + ":" + second);
   }
}
