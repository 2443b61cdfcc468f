/*
 * Exercises each I/O building block once against known answers. Raw deflate output is checked by
 * the JDK's Inflater, and a compress-format stream and a Snappy framed stream are decoded.
 * Buffers, file and URI services, EDI segment splitting, caches, heaps, resolvers and listener
 * adapters are each driven through one call sequence. Each test builds its own objects; apart from
 * constants, the only state kept between statements is the JUnit temporary directory in dir, which
 * the file-based tests write into and list. Failure paths are checked through the exception type
 * plus its numeric or string code and its message.
 */
package SolraRex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.zip.CRC32C;
import java.util.zip.Inflater;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xerial.snappy.Snappy;

/**
 * The I/O library pieces: compression streams, temporary buffers, file services, EDI handlers and
 * the small holders, each job once with known answers.
 */
class IoLibraryTest {

    /**
     * JUnit creates a fresh empty directory here before each test and removes it afterwards; the
     * tests that list or count its contents, for file entries and temp buffers, rely on it
     * starting empty.
     */
    @TempDir
    Path dir;

    @Test
    void deflatedDataReadsBackThroughTheJdk() throws Exception {
        // The 45-character sentence repeated 100 times gives 4500 bytes of very repetitive ASCII,
        // which a working compressor must shrink below the 450-byte bound checked later.
        byte[] data = "The quick brown fox jumps over the lazy dog. ".repeat(100).getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The sink copies whatever the deflater emits into out; flush has nothing to do because
        // the bytes already land in memory.
        DeflatingOutputStream deflating = new DeflatingOutputStream(new OutputSink() {
            public void write(byte[] b, int off, int len) { out.write(b, off, len); }
            public void write(int b) { out.write(b); }
            public void flush() { }
        });
        deflating.setCompressionLevel(9);
        deflating.writeInput(data, 0, data.length);
        // finish ends the stream, so out holds a complete deflate stream for the inflater below.
        deflating.finish();

        // nowrap=true makes the Inflater expect raw deflate data with no zlib header or checksum,
        // which is the form DeflatingOutputStream is checked to produce.
        Inflater inflater = new Inflater(true);
        inflater.setInput(out.toByteArray());
        byte[] back = new byte[data.length];
        // One inflate call must return all 4500 bytes; back is sized exactly to the original.
        assertEquals(data.length, inflater.inflate(back));
        // The compressed size must be under 4500 / 10 = 450 bytes.
        assertTrue(out.size() < data.length / 10);
        assertArrayEquals(data, back);
    }

    /** "0 1 2 ... 399" made with ncompress's compress; its codes grow from 9 to 10 bits. */
    private static final String DOT_Z = ""
            + "1f9d903040c4002103c40c103440d4006103c40d103840e4101830c6c01805631c8c9130c6c2180d633c8c1131c644190165"
            + "0c945150c6411909652c94d150c6431911654c9c1170c6c01905671c9c9170c6c2190d673c9c1171c6441a01690ca45190c6"
            + "411a09692ca4d190c6431a11694cac11b0c6c01a056b1cac91b0c6c21a0d6b3cac11b1c6441b016d0cb451d0c6411b096d2c"
            + "b4d1d0c6431b116d4cbc11f0c6c01b056f1cbc91f0c6c21b0d6f3cbc11f1c6441c01710cc45110c7411c09712cc4d110c743"
            + "1c11714ccc1130c7c01c05731ccc9130c7c21c0d733ccc1131c7c418302ac2b80823238c8d303ac2f80823248c91304ac238"
            + "8e5ca045ef19357aefe8d17b4891de4b9a148892fd4596ec37c264ff9126fb9138d91fe729d067ff8c42f5d79151fd85a454"
            + "7f25392510540b5e44d5821b61b5e0475c2d3812580b1e479640667198915a1c76e4168721c9c56149760984978a17f1a5e2"
            + "4680a9f811612a8e84988ac7312690633b6624d98e1d59b663489aed589267028196e445a425b9116a497ec45a9223c196e4"
            + "71b409649b9619e9a66547be691992705a96641c41c9a1b9527368be141d9a335587e64dd9a17952772aad841141e2a91453"
            + "792ad5849e4a39adc7524a2a11041f4b2fcdc7d24cf6b174537e2c9dc49f4b2b014550802ec544a04b351de8524e0ac29492"
            + "54043d08d34b12c234538530dd84214c276d28d34a681104a24c318d28534d26ca94538a34a5a417412ed2f4528c34cd4423"
            + "4d37dd48d3493adab4126404fd68534c42da54539136e584244e298946509338bd04254e334d89d34d56e27452963aad841b"
            + "415eea1453983ad544a64e399dc9534fcb19c4264f43bdc9d35172f2b4549d3cedd49d4f3fede9d3501c19549e4f49a1e753"
            + "53eb01d553a24005e59241f30175947d402d951f503bf127d44f9a0a3514510611285452070ad5948244f5842a5141596590"
            + "84441d5521514b6148d44e1b1af553ae460dc59641231a95948946359522523d1d8b54507e1914235247d188d4523722b593"
            + "8e4afd84ad5243516690904a2555a4524d21c9544fe6321594690641c9d4515332b594954ced94a5533fddebd450bc1914a6"
            + "534991e95453c601";

    @Test
    void lzwDecodesADotZFile() throws Exception {
        // Rebuilds the expected text: the numbers 0 to 399 joined by single spaces, with no space
        // before 0.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 400; i++) {
            text.append(i == 0 ? "" : " ").append(i);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The hex constant is parsed into bytes and used as the compressed input; the decoded
        // bytes, read as ASCII, must equal the text exactly.
        LzwDecompressor.decompress(new ByteArrayInputStream(HexFormat.of().parseHex(DOT_Z)), out, null, 0);
        assertEquals(text.toString(), out.toString(StandardCharsets.US_ASCII));
    }

    /**
     * Builds one chunk of the Snappy framing format: a type byte, a three-byte little-endian
     * length that counts the payload plus the four checksum bytes, the four-byte little-endian
     * masked CRC-32C of the uncompressed data, then the payload. crcDelta is added to the masked
     * checksum so a caller can make it wrong. For the 11-byte "plain chunk" the length is 15,
     * written as 0x0f, 0x00, 0x00.
     */
    private static byte[] snappyChunk(int type, byte[] data, byte[] payload, int crcDelta) {
        CRC32C crc = new CRC32C();
        crc.update(data, 0, data.length);
        // The CRC is taken over data, the uncompressed bytes, not over payload, which differs for
        // a compressed chunk; the stream object here is used only for its masking routine.
        long masked = new SnappyFramedInputStream(null, false).maskChecksum(crc.getValue()) + crcDelta;
        int length = payload.length + 4;
        ByteArrayOutputStream chunk = new ByteArrayOutputStream();
        chunk.write(type);
        // The length goes out low byte first; ByteArrayOutputStream.write keeps only the low 8
        // bits of each int, so the shifts select bytes 0, 1 and 2.
        chunk.write(length);
        chunk.write(length >> 8);
        chunk.write(length >> 16);
        // Each pass writes the next higher byte of the masked value, lowest first.
        for (int i = 0; i < 4; i++) {
            chunk.write((int) (masked >> (8 * i)));
        }
        chunk.writeBytes(payload);
        return chunk.toByteArray();
    }

    @Test
    void snappyFramedStreamIsDecodedAndABadChecksumRefused() throws Exception {
        byte[] first = "snappy framed ".repeat(50).getBytes(StandardCharsets.US_ASCII);
        byte[] second = "plain chunk".getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream framed = new ByteArrayOutputStream();
        framed.writeBytes(SnappyFramedInputStream.STREAM_IDENTIFIER);
        // Type 0x00 is a compressed chunk: its payload is the Snappy-compressed form, while its
        // checksum covers the original text.
        framed.writeBytes(snappyChunk(0x00, first, Snappy.compress(first), 0));
        // A padding chunk of type 0xfe with length 2 and two zero bytes; the reader must skip it
        // without adding anything to the output.
        framed.writeBytes(new byte[] {(byte) 0xfe, 2, 0, 0, 0, 0});
        // Type 0x01 carries the data as is, so payload and checksummed data are the same bytes.
        framed.writeBytes(snappyChunk(0x01, second, second, 0));

        SnappyFramedInputStream in = new SnappyFramedInputStream(new ByteArrayInputStream(framed.toByteArray()), true);
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.writeBytes(first);
        expected.writeBytes(second);
        // Reading to the end yields the 700-byte first text followed by the 11-byte second one;
        // the stream identifier and the padding add nothing.
        assertArrayEquals(expected.toByteArray(), in.readAllBytes());

        // The same chunk, but its masked checksum is one more than correct, so the CRC check must
        // fail when it is read.
        byte[] bad = snappyChunk(0x01, second, second, 1);
        StreamException e = assertThrows(StreamException.class,
                () -> new SnappyFramedInputStream(new ByteArrayInputStream(bad), true).readAllBytes());
        assertEquals("CRC failed.", e.getMessage());
    }

    @Test
    void downloadSinkRefusesToOverwriteAnExistingLocalFile() throws Exception {
        DownloadSink sink = new DownloadSink(4096);
        sink.fileName = "report.txt";
        // With the third argument true, this first open creates report.txt; the written bytes are
        // on disk once close(false) returns, as the read below shows.
        sink.open(dir.toString(), null, true);
        sink.write("first".getBytes(StandardCharsets.US_ASCII));
        sink.close(false);
        assertEquals("first", Files.readString(dir.resolve("report.txt")));

        DownloadSink again = new DownloadSink(4096);
        again.fileName = "report.txt";
        // The file now exists and the third argument is false, so open refuses with code 613.
        KeyException e = assertThrows(KeyException.class, () -> again.open(dir.toString(), null, false));
        assertEquals(613, e.getCode());
        assertEquals("LocalFile exists and Overwrite is set to False.", e.getMessage());
    }

    @Test
    void uriRoutingFileServiceRoutesFileAndHttpUris() throws Exception {
        Path local = dir.resolve("local.txt");
        Files.writeString(local, "from disk");
        // Port 0 lets the system choose a free loopback port; the real one is read back from
        // server.getAddress() when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/remote.txt", exchange -> {
            byte[] body = "from http".getBytes(StandardCharsets.UTF_8);
            // A HEAD request gets only the Content-Length header and no body (-1), while any other
            // method gets the 9-byte body, so getSize sees 9 whichever way it asks.
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
                exchange.sendResponseHeaders(200, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            // Closing the exchange completes each response, including the bodiless HEAD reply.
            exchange.close();
        });
        server.start();
        try {
            // The same instance is given an http URL and a file URI, and each must resolve to its
            // own source.
            UriRoutingFileService service = new UriRoutingFileService(new ServiceContext());
            String http = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                    + server.getAddress().getPort() + "/remote.txt";
            assertEquals("from http", service.read(http));
            assertEquals(9, service.getSize(http));
            // local.toUri() gives a file: URI for the temp file, whose "from disk" content is also
            // 9 bytes long.
            assertEquals("from disk", service.read(local.toUri().toString()));
            assertEquals(9, service.getSize(local.toUri().toString()));
        } finally {
            // stop(0) shuts the server down at once, even after an assertion above has failed.
            server.stop(0);
        }
    }

    @Test
    void chunkListWritesAndReadsBack() {
        // A label and two byte arrays of lengths 3 and 1, so the reader must restore each array's
        // own length.
        ChunkList list = new ChunkList();
        list.label = "parts";
        list.chunks.add(new byte[] {1, 2, 3});
        list.chunks.add(new byte[] {4});
        DataWriter writer = new DataWriter();
        list.writeTo(writer);

        ChunkList back = new ChunkList();
        // The reader gets exactly the bytes the writer produced; the round trip must bring back
        // the label, the count of 2 and the single byte of the second array.
        back.readFrom(new DataReader(writer.toByteArray()));
        assertEquals("parts", back.label);
        assertEquals(2, back.chunks.size());
        assertArrayEquals(new byte[] {4}, back.chunks.get(1));
    }

    @Test
    void compositeStepRunsStepsAndAddsTheirTotals() {
        // A one-element array lets the anonymous Step count its runs, because a captured local
        // variable would have to be effectively final.
        long[] runs = new long[1];
        Step step = new Step() {
            public void execute() { runs[0]++; }
            public long getTotal() { return 5; }
        };
        // The same Step object appears twice, so it runs twice and its total of 5 is added twice,
        // giving 10.
        CompositeStep composite = new CompositeStep(new Step[] {step, step});
        composite.execute();
        assertEquals(2, runs[0]);
        assertEquals(10, composite.getTotal());
    }

    @Test
    void x12HandlerReadsTheEnvelopeAndSplitsFixedWidthSegments() {
        X12Handler handler = new X12Handler();
        Segment header = new Segment("IXS");
        // The whole envelope is one unsplit element that begins with CR LF; readSegment must split
        // it in place, as the values read back from the same header object show.
        header.addElement(new Element("\r\nIXS04SENDER    RECEIVER     ORDERS"));
        handler.readSegment(new EdiSyntax(), "IXS", header);
        assertEquals("IXS", header.getValue(0));
        assertEquals("04", header.getValue(1));
        assertEquals("ORDER", header.getValue(2));

        Segment data = new Segment("DAT");
        // The definition comes from the handler's TXS segment table, and processSegment splits the
        // single element by it.
        data.setDefinition(handler.getSegments("TXS"));
        // "ORD0712" splits into "ORD", "07" and "12   ": the last field keeps its two characters
        // and is padded with three spaces to a width of five.
        data.addElement(new Element("ORD0712"));
        handler.processSegment(data);
        assertEquals(3, data.getElementCount());
        assertEquals("ORD", data.getValue(0));
        assertEquals("07", data.getValue(1));
        assertEquals("12   ", data.getValue(2));
    }

    /** A header parser of the kind the RNIF base is for: two required fields and one optional. */
    static class PreambleParser extends RnifHeaderParser {
        /**
         * Collects the text the field writers produce, so the test can read the formatted header
         * back.
         */
        final ByteList out = new ByteList();

        PreambleParser() {
            // "Preamble" matches the root element of the XML the test feeds in and the name that
            // appears in the error message.
            super(null, "Preamble");
        }

        @Override
        protected void parseSections() {
            // Fields are written in this order with "/" between them. A required field missing
            // from the XML makes setValue fail with code 3007, while the optional Comment writes
            // nothing when it is absent.
            writeField(out, "GlobalAdministeringAuthorityCode", true);
            writeString(out, "/");
            writeField(out, "VersionIdentifier", true);
            writeString(out, "/");
            writeField(out, "Comment", false);
        }
    }

    @Test
    void rnifHeaderWithAMissingRequiredFieldIsRejected() {
        PreambleParser parser = new PreambleParser();
        parser.setValue("<Preamble><GlobalAdministeringAuthorityCode>RosettaNet</GlobalAdministeringAuthorityCode>"
                + "<VersionIdentifier>V02.00</VersionIdentifier></Preamble>", true);
        // Both required fields are present and Comment is absent, so the output ends with the "/"
        // written after VersionIdentifier.
        assertEquals("RosettaNet/V02.00/", parser.out.getString());

        // Without VersionIdentifier the parse fails with code 3007 and a message naming the
        // missing field.
        KeyException e = assertThrows(KeyException.class, () -> new PreambleParser()
                .setValue("<Preamble><GlobalAdministeringAuthorityCode>RosettaNet</GlobalAdministeringAuthorityCode></Preamble>", false));
        assertEquals(3007, e.getCode());
        assertEquals("Preamble header is missing the required field \"VersionIdentifier\".", e.getMessage());
    }

    @Test
    void resultCacheDropsExpiredEntries() {
        ResultCache cache = new ResultCache();
        // Keys are later looked up through fresh arrays with the same content, so the cache must
        // match keys by their bytes, not by array identity.
        byte[] fresh = {1, 2};
        CacheEntry2 kept = new CacheEntry2(fresh, new byte[] {9});
        // This entry gets a lifetime value of 60 and stays live for the lookup; the one below gets
        // 0 and is treated as expired by the time of lookup.
        kept.update(fresh, new byte[] {9}, new byte[] {7}, 60, "a");
        cache.store(kept);
        byte[] old = {3, 4};
        CacheEntry2 expired = new CacheEntry2(old, new byte[] {8});
        expired.update(old, new byte[] {8}, new byte[] {7}, 0, "b");
        cache.store(expired);

        assertEquals(kept, cache.lookup(new byte[] {1, 2}));
        // The expired entry is not returned: lookup answers null for its key.
        assertEquals(null, cache.lookup(new byte[] {3, 4}));
    }

    @Test
    void weightHeapGivesEntriesLightestFirst() {
        // The weights for indexes 0 to 3 are 5, 0, 2 and 9; the heap is built with these and the
        // count 4, and then one more entry is inserted.
        WeightHeap heap = new WeightHeap(new short[] {5, 0, 2, 9}, 4);
        heap.insert(new HeapEntry(1, 7));
        // The inserted entry, reported as index 7, comes out first; the rest follow in rising
        // weight: 2 (weight 2), 0 (weight 5), 3 (weight 9). Index 1, whose weight is 0, is not
        // among the four results.
        assertEquals(7, heap.extractMin().index);
        assertEquals(2, heap.extractMin().index);
        assertEquals(0, heap.extractMin().index);
        assertEquals(3, heap.extractMin().index);
    }

    @Test
    void classLoadingResolverAsksTheLoaderThenTheFallback() throws Exception {
        // The fallback answers every name with Integer, so an Integer result shows the lookup went
        // past the loader.
        Resolver fallback = new Resolver() {
            public void registerAlias(String alias, String className, String hint) { }
            public ResolvedClass resolveClass(String className, int format) {
                ResolvedClass r = new ResolvedClass();
                r.type = Integer.class;
                return r;
            }
        };
        ClassLoadingResolver resolver = new ClassLoadingResolver(fallback,
                name -> name.equals("java.lang.String") ? String.class : null);
        assertEquals(String.class, resolver.resolveClass("java.lang.String", 0).type);
        assertEquals(Integer.class, resolver.resolveClass("no.such.Type", 0).type);
    }

    @Test
    void classResolverFindsPlainClassesAndRefusesGatedKinds() throws Exception {
        ClassResolver resolver = new ClassResolver(dir.toString(), new TypeFinderConfig());
        assertEquals(String.class, resolver.findClass("java.lang.String", 0).type);
        // The same class asked for with format 1 gives null instead of a result.
        assertEquals(null, resolver.findClass("java.lang.String", 1));
        // Loading a jar that is not in the temp directory fails with the string code
        // rsb:typefinder rather than a number.
        OperationException e = assertThrows(OperationException.class, () -> resolver.loadJar("missing.jar"));
        assertEquals("rsb:typefinder", e.getCode());
    }

    @Test
    void listenerWrapperAppendsDataWhileAListIsAttached() {
        ListenerWrapper wrapper = new ListenerWrapper(null, null);
        ByteList list = new ByteList();
        wrapper.setListener(list);
        // Each onData appends len bytes starting at the offset; after both calls the list holds
        // "ab" followed by "c".
        wrapper.onData("ab".getBytes(StandardCharsets.UTF_8), "", 0, 2);
        wrapper.onData("c".getBytes(StandardCharsets.UTF_8), "", 0, 1);
        assertEquals("abc", list.getString());
    }

    @Test
    void stringHelperFallsBackWhenTheConverterIsNotLoaded() {
        // When it falls back, convert returns an empty string, not the input.
        assertEquals("", StringHelper.convert("text", "UTF-8"));
    }

    @Test
    void binaryTreeMatchFinderFindsTheEarlierCopy() {
        // The text has "abcde" at positions 0, 6 and 12, with X and Y between them, so every match
        // stops at five bytes.
        BinaryTreeMatchFinder finder = new BinaryTreeMatchFinder(1 << 16, 4096, 0, 64, 273, 0);
        byte[] data = "abcdeXabcdeYabcde".getBytes(StandardCharsets.US_ASCII);
        finder.fillWindow(data, 0, data.length);
        finder.setFinishing();
        // skip(6) moves past positions 0 to 5, so findMatches looks at position 6, whose nearest
        // copy starts 6 bytes back at position 0.
        finder.skip(6);
        MatchResult at6 = finder.findMatches();
        // The last entry holds the longest match; the distance reads 5 for a copy 6 bytes back, so
        // distances are reported as the gap minus one.
        assertEquals(5, at6.lengths[at6.count - 1]);
        assertEquals(5, at6.distances[at6.count - 1]);
        // findMatches advanced to position 7, so skip(5) lands on 12; the nearest copy is at 6,
        // again 6 back and reported as 5.
        finder.skip(5);
        MatchResult at12 = finder.findMatches();
        assertEquals(5, at12.lengths[at12.count - 1]);
        assertEquals(5, at12.distances[at12.count - 1]);
    }

    @Test
    void progressStreamWriterReportsEachChunkWithItsDataWhenAsked() {
        java.util.List<byte[]> seen = new java.util.ArrayList<>();
        // The listener keeps only the data argument of each progress report.
        ProgressStreamWriter writer = new ProgressStreamWriter(null,
                (DecodeProgressListener) (data, name, read, percent) -> seen.add(data));
        // Before the setting is switched on, the chunk is reported without its bytes, so seen
        // gains a null.
        writer.onData("abc".getBytes(StandardCharsets.US_ASCII), 0, 2);
        // A write of WriteToProgressEvent=true, with the name matched ignoring case, switches on
        // passing the data.
        writer.handleConfig(new ParameterRequest() {
            public boolean isNamed(String name) { return name.equalsIgnoreCase("WriteToProgressEvent"); }
            public boolean isGet() { return false; }
            public String getValue() { return "true"; }
        });
        // The report now carries the bytes; with len 2, only "ab" of "abc" is passed.
        writer.onData("abc".getBytes(StandardCharsets.US_ASCII), 0, 2);
        assertEquals(2, seen.size());
        assertEquals(null, seen.get(0));
        assertArrayEquals("ab".getBytes(StandardCharsets.US_ASCII), seen.get(1));
    }

    @Test
    void bufferedChunkOutputStreamHandsFullBuffersToItsSink() throws Exception {
        java.util.List<Integer> chunks = new java.util.ArrayList<>();
        // The sink records only the byte count of each buffer handed to it.
        BufferedChunkOutputStream out = new BufferedChunkOutputStream((data, count) -> chunks.add(count));
        // 131082 bytes: one full 131072-byte buffer is passed on as soon as it fills, and the 10
        // bytes left over stay buffered until flush.
        out.write(new byte[131072 + 10]);
        out.flush();
        assertEquals(java.util.List.of(131072, 10), chunks);

        BufferedChunkOutputStream noSink = new BufferedChunkOutputStream(null);
        noSink.write(1);
        // With no sink, flushing the one buffered byte fails with code 106; the write before it
        // does not throw.
        KeyException e = assertThrows(KeyException.class, noSink::flush);
        assertEquals(106, e.getCode());
    }

    @Test
    void fileEntryListsADirectoryAndReadsAFile() throws Exception {
        Files.writeString(dir.resolve("a.txt"), "hello");
        Files.createDirectory(dir.resolve("sub"));
        // The second constructor argument marks the entry as a directory; open returns 0 on
        // success, and nextEntry then yields one child name per call through name[0].
        FileEntry folder = new FileEntry(dir.toString(), true);
        folder.setFullPath(dir.toString());
        assertEquals(0, folder.open(0, 0, null, 0));
        java.util.Set<String> names = new java.util.TreeSet<>();
        String[] name = new String[1];
        // Entries come in directory order, so they are gathered into a sorted set before the
        // comparison.
        while (folder.nextEntry(name, null, false)) {
            names.add(name[0]);
        }
        assertEquals(java.util.Set.of("a.txt", "sub"), names);
        // NameFilter takes a wildcard pattern: "s*" matches "sub" but not "a.txt".
        assertTrue(java.util.Arrays.equals(new String[] {"sub"}, dir.toFile().list(new NameFilter("s*"))));

        FileEntry file = new FileEntry(dir.toString(), false);
        file.setFullPath(dir.resolve("a.txt").toString());
        // Opened as a file, read(buf, 1) fills all three bytes with "ell", the file's bytes after
        // its first one.
        assertEquals(0, file.open(0, 1, null, 0));
        byte[] buf = new byte[3];
        assertEquals(3, file.read(buf, 1));
        assertEquals("ell", new String(buf, StandardCharsets.US_ASCII));
        file.close();
        FileEntry missing = new FileEntry(dir.toString(), false);
        missing.setFullPath(dir.resolve("none.txt").toString());
        // A path with no file behind it makes open return 2 rather than throw.
        assertEquals(2, missing.open(0, 1, null, 0));
    }

    @Test
    void tempFileBufferKeepsDataInMemoryOrInATempFileAndReadsItBack() throws Exception {
        byte[] data = "buffered bytes".getBytes(StandardCharsets.US_ASCII);
        // With no directory the data stays in memory, so getBuffer returns the same bytes the
        // input stream gives.
        TempFileBuffer memory = new TempFileBuffer(null);
        memory.getOutputStream().write(data);
        assertArrayEquals(data, memory.getBuffer());
        assertArrayEquals(data, memory.getInputStream().readAllBytes());

        // Given a directory, writing creates one file whose name starts with sevenzTemp; getBuffer
        // then throws, and reset deletes the file.
        TempFileBuffer file = new TempFileBuffer(dir.toString());
        file.getOutputStream().write(data);
        assertEquals(data.length, file.getWrittenCount());
        assertEquals(1, dir.toFile().list((d, n) -> n.startsWith("sevenzTemp")).length);
        assertArrayEquals(data, file.getInputStream().readAllBytes());
        assertThrows(KeyException.class, file::getBuffer);
        file.reset();
        assertEquals(0, dir.toFile().list((d, n) -> n.startsWith("sevenzTemp")).length);
    }

    @Test
    void normalizingInputStreamEndsEachLineWithCrLf() throws Exception {
        // "a\nb" is three bytes; the bare LF becomes CR LF, so one read returns four bytes, and
        // the final "b" gets no line end because none followed it.
        NormalizingInputStream in = new NormalizingInputStream(new ByteArrayInputStream("a\nb".getBytes(StandardCharsets.US_ASCII)));
        byte[] buffer = new byte[16];
        assertEquals("a\r\nb", new String(buffer, 0, in.read(buffer, 0, buffer.length), StandardCharsets.US_ASCII));
        // The next read reports the end of the source with -1.
        assertEquals(-1, in.read(buffer, 0, buffer.length));
    }

    @Test
    void switchingInputStreamReadsTheActiveSourceAndClosesTheBaseWhenAsked() throws Exception {
        boolean[] closed = {false};
        // The base stream records whether close reached it.
        InputStream base = new ByteArrayInputStream(new byte[0]) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        InputStream primary = new ByteArrayInputStream(new byte[] {1});
        InputStream secondary = new ByteArrayInputStream(new byte[] {2});
        // Selector 0 reads the first of the two sources, giving 1; with the false flag, this
        // instance leaves the base open.
        assertEquals(1, new SwitchingInputStream(base, primary, secondary, 0, false).read());
        // Selector 1 reads the second source, giving 2, and the true flag makes close also close
        // the base.
        SwitchingInputStream second = new SwitchingInputStream(base, primary, secondary, 1, true);
        assertEquals(2, second.read());
        second.close();
        assertTrue(closed[0]);
    }

    @Test
    void feedConfigCloneHasItsOwnFeed() throws Exception {
        FeedConfig config = new FeedConfig();
        // The clone must not share the feed object with the original, or a change made through one
        // config would show in the other.
        assertTrue(config.getFeed() != ((FeedConfig) config.clone()).getFeed());
    }

    @Test
    void sequentialFileInputStreamJoinsANumberedSeries() throws Exception {
        Files.writeString(dir.resolve("part000.txt"), "one,");
        Files.writeString(dir.resolve("part001.txt"), "two,");
        Files.writeString(dir.resolve("part002.txt"), "three");
        // Each ? matches one character, so part??? picks up part000 to part002, which are read one
        // after another in number order; try-with-resources closes the stream.
        try (InputStream in = new SequentialFileInputStream(dir.resolve("part???.txt").toString())) {
            assertEquals("one,two,three", new String(in.readAllBytes(), StandardCharsets.US_ASCII));
        }
        // A pattern that matches no file fails in the constructor with code 4.
        CodedException e = assertThrows(CodedException.class,
                () -> new SequentialFileInputStream(dir.resolve("none??.txt").toString()));
        assertEquals(4, e.getCode());
    }

    @Test
    void parserForwarderPassesAnEventToTheListenerGiven() {
        List<String> seen = new ArrayList<>();
        // The dynamic proxy records each call as the method name followed by its argument list, so
        // the check shows both which method was called and with what arguments.
        ParserEvents listener = (ParserEvents) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ParserEvents.class}, (p, m, a) -> seen.add(m.getName() + Arrays.toString(a)));
        new ParserForwarder(listener).onWarning(3, "late", "W1");
        assertEquals(List.of("onWarning[3, late, W1]"), seen);
    }

    @Test
    void delegatingListenerPassesAnEventToTheListenerGiven() {
        List<String> seen = new ArrayList<>();
        ParserListener listener = (ParserListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ParserListener.class}, (p, m, a) -> seen.add(m.getName() + Arrays.toString(a)));
        // Same recording proxy as above: onPair must reach the listener once, with its arguments
        // unchanged.
        new DelegatingListener(listener).onPair("key", "value");
        assertEquals(List.of("onPair[key, value]"), seen);
    }

    @Test
    void attributeBlockRoundTrip() {
        // The true argument is given both to the block written and to the one parsed back, so both
        // use the same layout.
        AttributeBlock block = new AttributeBlock(true);
        block.header = new byte[] {7};
        block.entries.add(new byte[] {1, 2});
        byte[] bytes = block.toBytes();
        // The bytes read 0001, then the header byte 07, then 0000000a, which is 10, the size of
        // what follows: a four-byte entry length of 2, the entry bytes 01 02, and four zero bytes.
        assertEquals("0001" + "07" + "0000000a" + "00000002" + "0102" + "00000000", HexFormat.of().formatHex(bytes));

        // The encoded block is placed two bytes into a larger array, with consumed starting at 2,
        // to check that parse begins at the given offset and moves it to the end of the block.
        byte[] data = new byte[bytes.length + 2];
        System.arraycopy(bytes, 0, data, 2, bytes.length);
        int[] consumed = {2};
        AttributeBlock parsed = new AttributeBlock(true);
        parsed.parse(data, consumed);
        assertEquals(data.length, consumed[0]);
        assertArrayEquals(new byte[] {1, 2}, (byte[]) parsed.entries.get(0));
        // Writing the parsed block again must give identical bytes.
        assertArrayEquals(bytes, parsed.toBytes());
    }
}
