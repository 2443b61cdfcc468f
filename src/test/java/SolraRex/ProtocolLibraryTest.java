/*
 * Checks each protocol piece against a known answer. The pieces are QUIC acknowledgment ranges,
 * frame and version-negotiation coding, the QPACK static table, header folding, an HTTP reporting
 * call, SSH login and command execution against an in-process Apache MINA SSHD server, OpenPGP
 * packet parsing and RSA signature checks, a stored HTTP response, digest authentication, and a
 * TLS exchange over loopback. Network tests bind loopback port 0 and shut down their servers in
 * finally blocks or try-with-resources. PGP packets are built by hand from hex and from keys the
 * JDK generates, so every compared byte is known.
 */
package SolraRex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Vector;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.junit.jupiter.api.Test;

/**
 * The protocol library pieces: QUIC, HTTP and SSH.
 */
class ProtocolLibraryTest {

    /** A received QUIC packet with a number in the application-data space. */
    private static Packet received(long number) {
        // encode and decode do nothing; the packet carries only the fields set below.
        Packet p = new Packet() {
            @Override
            public void encode(FrameBuffer buffer, PacketContext context) {
            }

            @Override
            public void decode(FrameBuffer buffer, PacketContext context) {
            }
        };
        p.packetNumber = number;
        p.channel = 2;
        p.ackEliciting = true;
        return p;
    }

    @Test
    void ackTrackerTurnsReceivedNumbersIntoRanges() {
        List<String> log = new ArrayList<>();
        // Tracing is off and the channel monitor ignores each report, so the manager's bookkeeping
        // is the only effect under test.
        ReliableSession session = new ReliableSession() {
            public boolean isTraceEnabled() {
                return false;
            }

            public void log(String message) {
                log.add(message);
            }

            public ChannelMonitor getChannelMonitor() {
                return (channel, sent, largest) -> { };
            }
        };
        ReceiveManager manager = new ReceiveManager(session);
        // The numbers are 0, 1, 2, 5, 6 and a repeated 6: the repeat must add nothing, and the gap
        // at 3 and 4 splits them into two runs.
        for (long n : new long[] {0, 1, 2, 5, 6, 6}) {
            manager.dispatch(received(n));
        }
        AckFrame ack = manager.getPacket(2, false);
        // Ranges are stored as pairs, highest run first: 5 to 6, then 0 to 2.
        assertArrayEquals(new long[] {5, 6, 0, 2}, ack.ranges);
        assertEquals(6, ack.getLargestAcked());
        // 1 lies inside 0 to 2, while 3 falls in the gap.
        assertTrue(ack.isAcked(1) && !ack.isAcked(3));
    }

    @Test
    void frameTypesReadByTheFactory() {
        // PING, PADDING, and HANDSHAKE_DONE (30) written as a two-byte variable-length integer.
        Vector frames = TlvElement.parseAll(new byte[] {0x01, 0x00, 0x40, 0x1e});
        assertEquals(3, frames.size());
        assertTrue(frames.get(0) instanceof PingFrame);
        assertTrue(frames.get(1) instanceof PaddingFrame);
        assertTrue(frames.get(2) instanceof HandshakeDoneFrame);
        // In 0x40 0x1e, the top two bits 01 select the two-byte form, and the remaining 14 bits
        // give 0x001e = 30.
        assertEquals(30, ((TlvElement) frames.get(2)).getTag());
    }

    @Test
    void versionNegotiationPacketRoundTrip() {
        // The fields in order: a first byte with the long-header bit set, version 0, which marks
        // version negotiation, a destination ID length of 4 and its four bytes, a source ID length
        // of 0, then two supported versions, 1 and 0xff00001d.
        byte[] wire = HexFormat.of().parseHex("80" + "00000000" + "04" + "0a0b0c0d" + "00" + "00000001" + "ff00001d");
        VersionNegPacket packet = new VersionNegPacket();
        packet.decode(new FrameBuffer(wire), new PacketContext());
        assertArrayEquals(new long[] {1L, 0xff00001dL}, packet.getSupportedVersions());
        FrameBuffer out = new FrameBuffer();
        packet.encode(out, new PacketContext());
        // Encoding the decoded packet must give back exactly the input bytes.
        assertArrayEquals(wire, out.toByteArray());
        assertTrue(packet.toString().contains("SupportedVers(0x00000001, 0xff00001d)"));
    }

    @Test
    void qpackStaticTableLookup() {
        // Built with false, the table answers with QPACK static indexes: 25 for :status 200, 35
        // for the Access-Control-Allow-Origin name given in mixed case, and 62 for the
        // x-xss-protection pair.
        HpackTable table = new HpackTable(false);
        assertEquals(25, table.indexOf(":status", "200"));
        assertEquals(35, table.indexOfName("Access-Control-Allow-Origin"));
        assertEquals(62, table.indexOf("x-xss-protection", "1; mode=block"));
        // A name that is present, paired with a value that is not, gives -1 from the pair lookup.
        assertEquals(-1, table.indexOf(":status", "299"));
    }

    @Test
    void httpHeadersParseFoldedLines() {
        // The line starting with a tab continues X-Note, so three headers are found, not four.
        HttpHeaders headers = new HttpHeaders("Content-Type: text/plain\r\nX-Note: first part\r\n\tsecond part\r\nHost: example\r\n");
        assertEquals(3, headers.getHeaderCount());
        assertEquals("X-Note", headers.getHeaderName(1));
        // unfold turns the CR LF plus leading space into one space; substring(8) drops the 8
        // characters of "X-Note: ".
        assertEquals("first part second part", HttpHeaders.unfold("X-Note: first part\r\n second part").substring(8));
        // Only the two ends of the stored value are checked, so the test does not fix what
        // replaces the fold inside it.
        assertTrue(headers.getHeaderValue(1).startsWith("first part") && headers.getHeaderValue(1).endsWith("second part"));
        assertEquals("example", headers.getHeaderValue(2));
    }

    @Test
    void httpTransportMakesItsOneRequest() throws Exception {
        List<String> queries = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The handler records each query string, so a second request would add a second entry.
            queries.add(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            HttpTransport transport = new HttpTransport();
            // report stores the target and the query; connect sends the request, and the second
            // connect must not send it again.
            transport.report("localhost", server.getAddress().getPort(), "code=42", false);
            transport.connect();
            transport.connect();
            assertEquals(List.of("code=42"), queries);
        } finally {
            server.stop(0);
        }
    }

    /** A command of the test server: writes the text after "echo " and a line end. */
    private static final class EchoCommand implements Command {
        private final String command;
        private OutputStream out;
        private ExitCallback exit;

        EchoCommand(String command) {
            // The full command line the client sent, such as "echo hello".
            this.command = command;
        }

        public void setInputStream(InputStream in) {
        }

        public void setOutputStream(OutputStream out) {
            this.out = out;
        }

        public void setErrorStream(OutputStream err) {
        }

        public void setExitCallback(ExitCallback exit) {
            this.exit = exit;
        }

        public void start(ChannelSession channel, Environment env) throws IOException {
            // Strips a leading "echo " and writes the rest plus a newline, so "echo hello" answers
            // "hello\n"; onExit(0) then ends the command so the client's execute can return.
            out.write((command.replaceFirst("^echo ", "") + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            exit.onExit(0);
        }

        public void destroy(ChannelSession channel) {
        }
    }

    private static SshServer startSshServer() throws IOException {
        SshServer server = SshServer.setUpDefaultServer();
        server.setHost("localhost");
        // Port 0 makes the server bind a free port; getPort reports the bound port after start.
        server.setPort(0);
        // The host key is generated when needed, so no key file has to exist beforehand.
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        // Only user tester with password secret is accepted.
        server.setPasswordAuthenticator((user, password, session) -> "tester".equals(user) && "secret".equals(password));
        server.setCommandFactory((channel, command) -> new EchoCommand(command));
        server.start();
        return server;
    }

    private static SshConnection connection(SshServer server, String password) {
        // Each call gives a new, unconnected client set up for the test server; the password
        // varies so the same helper covers both the accepted and the refused login.
        SshConnection conn = new SshConnection(new SshClient(), null);
        conn.setHost("localhost");
        conn.setPort(server.getPort());
        conn.setUsername("tester");
        conn.setPassword(password);
        conn.setConnectTimeout(20);
        return conn;
    }

    @Test
    void sshClientSignsInAndRunsACommand() throws Exception {
        SshServer server = startSshServer();
        List<String> status = new ArrayList<>();
        try {
            SshConnection conn = connection(server, "secret");
            conn.connect();
            try {
                assertEquals("hello\n", conn.execute("echo hello"));
            } finally {
                conn.disconnect();
            }
            // A wrong password makes connect fail with code 104.
            KeyException refused = assertThrows(KeyException.class, () -> connection(server, "wrong").connect());
            assertEquals(104, refused.getCode());
        } finally {
            server.stop(true);
        }
    }

    @Test
    void pgpPacketStreamParsedBack() {
        BinaryFileRecord literal = new BinaryFileRecord();
        literal.setTypeCode('t');
        literal.setFilename("a.txt");
        literal.appendData("hello".getBytes(StandardCharsets.UTF_8), 5);
        // The packet keeps whole seconds, so the expected time is the set time in milliseconds
        // with the sub-second part cut off.
        long time = literal.getModifiedTime() / 1000L * 1000L;
        // A v4 signature: hashed creation time (2) and notation "n@x" = "v" (20), unhashed issuer (16).
        PublicKeyPacket signature = new PublicKeyPacket();
        // 04000108 gives version 4, type 0, algorithm 1 and hash 8. The hashed length 0x0014 = 20
        // covers the 6-byte creation time (5, 2, 0x5f5e1000) plus the 14-byte notation (length 13,
        // type 20, flags 0x80000000, name length 3, value length 1, then "n@x" and "v"). The
        // unhashed length 0x000a = 10 covers the issuer subpacket (9, 16, eight ID bytes). Two
        // hash-prefix bytes and the one-byte MPI 0x0008ff follow.
        byte[] body = HexFormat.of().parseHex("04000108" + "0014" + "05025f5e1000" + "0d148000000000030001" + "6e407876"
                + "000a" + "09100102030405060708" + "abcd0008ff");
        signature.setBody(body, body.length);
        Vector packets = new Vector();
        packets.add(literal);
        packets.add(signature);
        ByteList stream = new ByteList();
        // Both packets go into one byte stream, each with its own packet header.
        PgpPacketParser.writePackets(packets, stream);

        Vector back = new Vector();
        // Parsing the stream's bytes must give back two packets of the same kinds.
        PgpPacketParser.parseBytes(back, stream.toByteArray(), stream.size());
        assertEquals(2, back.size());
        BinaryFileRecord readLiteral = (BinaryFileRecord) back.get(0);
        // 11 is the tag of the literal data packet.
        assertEquals(11, readLiteral.getTag());
        assertEquals('t', readLiteral.getTypeCode());
        assertEquals("a.txt", readLiteral.getFilename());
        assertEquals(time, readLiteral.getModifiedTime());
        assertEquals("hello", new String(readLiteral.getData(), StandardCharsets.UTF_8));
        PublicKeyPacket readSignature = (PublicKeyPacket) back.get(1);
        assertEquals(4, readSignature.getVersion());
        assertEquals(8, readSignature.getHashAlgorithm());
        // 0x5f5e1000 is 1600000000 seconds, returned here in milliseconds.
        assertEquals(1600000000000L, ((DefaultBaseConfig) readSignature.getHashedSubpackets().get(0)).getTime());
        ValueAttribute notation = (ValueAttribute) readSignature.getHashedSubpackets().get(1);
        assertEquals("n@x", notation.getName());
        assertEquals("v", notation.getValue());
        assertEquals(0x80000000, notation.getFlags());
        assertArrayEquals(HexFormat.of().parseHex("0102030405060708"),
                ((BlockParams) readSignature.getUnhashedSubpackets().get(0)).getKeyId());
        ByteList again = new ByteList();
        PgpPacketParser.writePackets(back, again);
        // Writing the parsed packets again must reproduce the stream byte for byte.
        assertArrayEquals(stream.toByteArray(), again.toByteArray());

        // A literal-data header that claims 10 body bytes where 3 follow.
        byte[] bad = {(byte) 0xAC, 0x0A, 't', 0, 0};
        // 0xAC is an old-format header with tag 11 and a one-byte length; it claims 10 bytes where
        // only 3 remain, and parsing fails with code 105.
        KeyException e = assertThrows(KeyException.class, () -> PgpPacketParser.parseBytes(new Vector(), bad, bad.length));
        assertEquals(105, e.getCode());
    }

    /**
     * Encodes an OpenPGP MPI: two bytes of bit count, high byte first, then the magnitude, with
     * any leading zero sign byte from toByteArray dropped. For example, 65537 has 17 bits and
     * encodes as 00 11 01 00 01.
     */
    private static byte[] mpi(java.math.BigInteger v) {
        byte[] raw = v.toByteArray();
        int skip = raw[0] == 0 ? 1 : 0;
        byte[] out = new byte[2 + raw.length - skip];
        out[0] = (byte) (v.bitLength() >> 8);
        out[1] = (byte) v.bitLength();
        System.arraycopy(raw, skip, out, 2, raw.length - skip);
        return out;
    }

    /** A v4 RSA public key packet of a fresh key pair; the pair goes into pair[0]. */
    private static KeyPacket rsaKey(java.security.KeyPair[] pair) throws Exception {
        java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
        // A new 2048-bit RSA key pair on each call, so each call gives a different key.
        generator.initialize(2048);
        pair[0] = generator.generateKeyPair();
        java.security.interfaces.RSAPublicKey rsa = (java.security.interfaces.RSAPublicKey) pair[0].getPublic();
        ByteList body = new ByteList();
        // Version 4, creation time 0x5f5e1000 and algorithm 1 (RSA), followed by the modulus and
        // the exponent as MPIs.
        body.append(HexFormat.of().parseHex("045f5e100001"));
        body.append(mpi(rsa.getModulus()));
        body.append(mpi(rsa.getPublicExponent()));
        KeyPacket key = new KeyPacket();
        // load parses a body that has no packet header, which is how the body was built.
        key.load(body.toByteArray(), body.size());
        return key;
    }

    /**
     * A v4 SHA-256 signature packet by signer over the keys (RFC 4880, 5.2.4), with the hashed
     * part given (version to hashed area) and the issuer in the unhashed area.
     */
    private static PublicKeyPacket sign(java.security.KeyPair signer, KeyPacket issuer, byte[] hashed, KeyPacket... keys) throws Exception {
        // The signed data follows the v4 rule: each key's hashed form in the order given, primary
        // before subkey, then the signature's hashed part, then a trailer.
        ByteList data = new ByteList();
        for (KeyPacket k : keys) {
            data.append(k.getHashedForm());
        }
        data.append(hashed);
        // The trailer is 04 ff followed by the hashed part's length as four big-endian bytes; only
        // the low byte is set, which holds because each hashed part used here is shorter than 256
        // bytes.
        data.append(new byte[] {4, (byte) 0xff, 0, 0, 0, (byte) hashed.length});
        // Hash algorithm 8 in the hashed part is SHA-256, which matches this JDK algorithm.
        java.security.Signature rsa = java.security.Signature.getInstance("SHA256withRSA");
        rsa.initSign(signer.getPrivate());
        rsa.update(data.toByteArray());
        ByteList keyId = new ByteList();
        issuer.writeKeyId(keyId);
        ByteList body = new ByteList();
        body.append(hashed);
        // The unhashed area is 10 bytes: one issuer subpacket with length 9 and type 16, followed
        // by the 8-byte key ID.
        body.append(HexFormat.of().parseHex("000a0910"));
        body.append(keyId.toByteArray());
        // Two zero bytes fill the hash-prefix field before the signature MPI.
        body.append(new byte[] {0, 0});
        // The signature bytes are read as a positive number, so the MPI carries no sign byte.
        body.append(mpi(new java.math.BigInteger(1, rsa.sign())));
        PublicKeyPacket signature = new PublicKeyPacket();
        signature.load(body.toByteArray(), body.size());
        return signature;
    }

    /** The packet with the last byte of its signature value changed. */
    private static PublicKeyPacket forged(PublicKeyPacket signature) {
        byte[] body = signature.getEncoded().clone();
        // Flipping the lowest bit of the signature value leaves the packet parseable but makes the
        // signature wrong.
        body[body.length - 1] ^= 1;
        PublicKeyPacket copy = new PublicKeyPacket();
        copy.load(body, body.length);
        return copy;
    }

    @Test
    void keyRevocationSignatureVerified() throws Exception {
        java.security.KeyPair[] pair = new java.security.KeyPair[1];
        KeyPacket key = rsaKey(pair);
        // A key revocation (0x20) by the key itself, with a hashed creation time.
        PublicKeyPacket signature = sign(pair[0], key, HexFormat.of().parseHex("04200108" + "0006" + "05025f5e1000"), key);
        KeyRevocationState state = new KeyRevocationState();
        state.init(key, signature);
        assertTrue(state.isCertifiable());
        ByteList keyId = new ByteList();
        key.writeKeyId(keyId);
        // The hex form is compared with the uppercase key ID that the key writes.
        assertEquals(HexFormat.of().withUpperCase().formatHex(keyId.toByteArray()), state.getFingerprintHex());
        // Returns normally for a good signature; the forged copy below fails with code 119.
        state.verifyRevocation(key);

        KeyRevocationState bad = new KeyRevocationState();
        bad.init(key, forged(signature));
        assertEquals(119, assertThrows(KeyException.class, () -> bad.verifyRevocation(key)).getCode());
    }

    @Test
    void subkeyBindingVerified() throws Exception {
        java.security.KeyPair[] pair = new java.security.KeyPair[1];
        KeyPacket primary = rsaKey(pair);
        KeyPacket subkey = rsaKey(new java.security.KeyPair[1]);
        // Tag 14 marks the second key as a subkey.
        subkey.setTag(14);
        // A subkey binding (0x18) by the primary key: creation time and key flags 0x0c (encrypt).
        PublicKeyPacket binding = sign(pair[0], primary, HexFormat.of().parseHex("04180108" + "0009" + "05025f5e1000" + "021b0c"), primary, subkey);
        SubkeyPacketHolder holder = new SubkeyPacketHolder();
        holder.setSignature(subkey);
        holder.setKeyPacket(binding);
        // The key flags value 0x0c is read from the binding's hashed area.
        assertEquals(0x0c, holder.getKeyFlags());
        ByteList keyId = new ByteList();
        subkey.writeKeyId(keyId);
        assertEquals(HexFormat.of().withUpperCase().formatHex(keyId.toByteArray()), holder.getKeyId());
        // Verification uses the primary key, which made the binding.
        holder.verifyBindings(primary);

        SubkeyPacketHolder bad = new SubkeyPacketHolder();
        bad.setSignature(subkey);
        bad.setKeyPacket(forged(binding));
        assertEquals(119, assertThrows(KeyException.class, () -> bad.verifyBindings(primary)).getCode());
    }

    /** A request of the setting name: a read, or a write of value. */
    private static ParameterRequest setting(String name, boolean read, String value) {
        // Name comparison ignores case, so "response" and "Response" ask for the same setting.
        return new ParameterRequest() {
            public boolean isNamed(String n) {
                return name.equalsIgnoreCase(n);
            }

            public boolean isGet() {
                return read;
            }

            public String getValue() {
                return value;
            }
        };
    }

    @Test
    void httpResponseBufferKeepsTheResponse() {
        HttpResponseBuffer buffer = new HttpResponseBuffer(null, null);
        // A write returns an empty string and stores the value for later reads.
        assertEquals("", buffer.lookup(setting("Response", false, "<ok/>")));
        assertEquals("<ok/>", buffer.lookup(setting("response", true, null)));
        buffer.clear();
        // After clear, the stored response is gone and a read gives null; an unknown name throws.
        assertEquals(null, buffer.lookup(setting("Response", true, null)));
        assertThrows(KeyException.class, () -> buffer.lookup(setting("Other", true, null)));
    }

    @Test
    void digestAuthenticatorAnswersTheRfc2617Challenge() throws Exception {
        DigestAuthenticator digest = new DigestAuthenticator();
        // The credentials, request and challenge are the worked example from RFC 2617.
        digest.setCredentials("Mufasa", "Circle Of Life");
        digest.setRequest("GET", "/dir/index.html", null);
        digest.parseChallenge("Digest realm=\"testrealm@host.com\", qop=\"auth,auth-int\", nonce=\"dcd98b7102dd2f0e8b11d0f600bfb0c093\", "
                + "opaque=\"5ccc069c403ebaf9f0171e9517f40e41\"");
        String header = digest.buildAuthorizationHeader();
        // qop auth is chosen from the offered "auth,auth-int", and the nonce count starts at
        // 00000001.
        assertTrue(header.contains("username=\"Mufasa\"") && header.contains("uri=\"/dir/index.html\"") && header.contains("nc=00000001"), header);
        // The client nonce is new each time: the response is checked against RFC 2617's rule with it.
        String cnonce = header.replaceAll(".*cnonce=\"([^\"]*)\".*", "$1");
        // The digest rule with qop auth: HA1 = MD5(user:realm:password), HA2 = MD5(method:uri),
        // response = MD5(HA1:nonce:nc:cnonce:qop:HA2), all in lowercase hex.
        String ha1 = md5("Mufasa:testrealm@host.com:Circle Of Life");
        String ha2 = md5("GET:/dir/index.html");
        assertTrue(header.contains("response=\"" + md5(ha1 + ":dcd98b7102dd2f0e8b11d0f600bfb0c093:00000001:" + cnonce + ":auth:" + ha2) + "\""), header);
    }

    private static String md5(String text) throws Exception {
        // Lowercase hex MD5 of the UTF-8 bytes, the form the digest header uses.
        return HexFormat.of().formatHex(java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * SslOptions: a TLS handshake and one echoed message against a loopback SSLServerSocket; a
     * certificate that is not trusted ends the handshake unless the owner accepts it.
     */
    @Test
    void sslOptionsTalksTlsToLoopbackServer() throws Exception {
        // deleteOnExit deletes in reverse order of registration, so registering the directory
        // first removes the key store before its directory.
        java.nio.file.Path store = java.nio.file.Files.createTempDirectory("tls").resolve("server.p12");
        store.getParent().toFile().deleteOnExit();
        store.toFile().deleteOnExit();
        // The JDK's keytool makes a self-signed EC key for CN=localhost, valid for one day, in a
        // PKCS12 store with password secret; inheritIO sends its output to the test log.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server",
                "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=localhost", "-validity", "1", "-storetype", "PKCS12",
                "-keystore", store.toString(), "-storepass", "secret", "-keypass", "secret").inheritIO().start();
        // Exit code 0 means the store was written.
        assertEquals(0, keytool.waitFor());
        java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
        try (InputStream in = java.nio.file.Files.newInputStream(store)) {
            keys.load(in, "secret".toCharArray());
        }
        javax.net.ssl.KeyManagerFactory kmf = javax.net.ssl.KeyManagerFactory.getInstance("SunX509");
        kmf.init(keys, "secret".toCharArray());
        javax.net.ssl.SSLContext context = javax.net.ssl.SSLContext.getInstance("TLS");
        // Only key managers are given: the server presents the key, and it does not ask the client
        // for a certificate, so no trust managers are needed.
        context.init(kmf.getKeyManagers(), null, null);
        try (javax.net.ssl.SSLServerSocket server = (javax.net.ssl.SSLServerSocket) context.getServerSocketFactory()
                .createServerSocket(0, 1, InetAddress.getLoopbackAddress());
                java.net.Socket plain = new java.net.Socket(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
            // The server thread reads the four bytes "ping", echoes them, then waits for one more
            // byte so the socket stays open until the client has read the reply.
            Thread echo = new Thread(() -> {
                try (java.net.Socket s = server.accept()) {
                    byte[] b = s.getInputStream().readNBytes(4);
                    s.getOutputStream().write(b);
                    s.getOutputStream().flush();
                    s.getInputStream().read();
                } catch (IOException ignored) {
                }
            });
            echo.start();
            java.util.concurrent.CountDownLatch open = new java.util.concurrent.CountDownLatch(1);
            java.util.concurrent.CompletableFuture<String> reply = new java.util.concurrent.CompletableFuture<>();
            String[] protocol = new String[1];
            boolean[] trusted = { true };
            // SslOptions moves bytes through callbacks: onPeerData hands over encrypted bytes to
            // send on the plain socket, onData delivers decrypted text, and onOpen signals that
            // the handshake has finished.
            SslCallback owner = new SslCallback() {
                public void onAlert(int code, String text) { reply.completeExceptionally(new AssertionError(text)); }
                public void onData(byte[] d, int o, int n) { reply.complete(new String(d, o, n, StandardCharsets.UTF_8)); }
                public void onPeerData(byte[] d, int o, int n) {
                    try { plain.getOutputStream().write(d, o, n); } catch (IOException e) { reply.completeExceptionally(e); }
                }
                public void onOpen() { open.countDown(); }
                public void onClose() { }
                // Records the protocol and whether the library trusted the certificate, then sets
                // verified[0] to true to accept the certificate anyway.
                public void onInfo(byte[] cert, String cipher, String proto, String desc, boolean[] verified) {
                    protocol[0] = proto;
                    trusted[0] = verified[0];
                    verified[0] = true;
                }
                public void onServerInfo(byte[] cert, String cipher, String proto, String desc, boolean[] verified) { }
                public void onDebug(String message) { }
            };
            SslOptions tls = new SslOptions(owner, null);
            tls.start();
            // Written while the handshake waits for the server: sent once it is done.
            tls.write("pi".getBytes(StandardCharsets.UTF_8), 0, 2);
            // Each block of bytes from the server is fed back into the engine as peer data until
            // the socket ends.
            Thread pump = new Thread(() -> {
                byte[] buf = new byte[4096];
                try {
                    for (int n; (n = plain.getInputStream().read(buf)) > 0; )
                        tls.write(buf, 0, n, SslPortFilter.FROM_PEER);
                } catch (IOException ignored) {
                }
            });
            // The pump runs as a daemon so that, if still blocked in read, it cannot keep the JVM
            // alive.
            pump.setDaemon(true);
            pump.start();
            assertTrue(open.await(10, java.util.concurrent.TimeUnit.SECONDS));
            // "ng" is sent after the handshake, so the server receives "pi" and then "ng" as four
            // bytes and echoes "ping".
            tls.write("ng".getBytes(StandardCharsets.UTF_8), 0, 2);
            assertEquals("ping", reply.get(10, java.util.concurrent.TimeUnit.SECONDS));
            assertTrue(protocol[0].startsWith("TLSv1."), protocol[0]);
            // The self-signed key is not in the JDK's trusted certificates; the owner accepted it.
            assertEquals(false, trusted[0]);
        }
        // An owner that does not accept it ends the handshake.
        try (javax.net.ssl.SSLServerSocket server = (javax.net.ssl.SSLServerSocket) context.getServerSocketFactory()
                .createServerSocket(0, 1, InetAddress.getLoopbackAddress());
                java.net.Socket plain = new java.net.Socket(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
            // This server reads only one byte; the handshake never finishes, so nothing more is
            // needed from it.
            new Thread(() -> {
                try (java.net.Socket s = server.accept()) {
                    s.getInputStream().read();
                } catch (IOException ignored) {
                }
            }).start();
            java.util.concurrent.CompletableFuture<String> alert = new java.util.concurrent.CompletableFuture<>();
            // This owner leaves verified as it is, so the untrusted certificate is not accepted
            // and onAlert reports it.
            SslOptions tls = new SslOptions(new SslCallback() {
                public void onAlert(int code, String text) { alert.complete(text); }
                public void onData(byte[] d, int o, int n) { }
                public void onPeerData(byte[] d, int o, int n) {
                    try { plain.getOutputStream().write(d, o, n); } catch (IOException e) { alert.completeExceptionally(e); }
                }
                public void onOpen() { alert.completeExceptionally(new AssertionError("opened")); }
                public void onClose() { }
                public void onInfo(byte[] cert, String cipher, String proto, String desc, boolean[] verified) { }
                public void onServerInfo(byte[] cert, String cipher, String proto, String desc, boolean[] verified) { }
                public void onDebug(String message) { }
            }, null);
            tls.start();
            byte[] buf = new byte[4096];
            // Feeds the server's bytes to the engine on the test thread until the alert arrives or
            // the socket ends.
            for (int n; !alert.isDone() && (n = plain.getInputStream().read(buf)) > 0; )
                tls.write(buf, 0, n, SslPortFilter.FROM_PEER);
            assertTrue(alert.get(10, java.util.concurrent.TimeUnit.SECONDS).contains("not trusted"));
        }
    }
}
