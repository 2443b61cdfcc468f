package SolraRex;

/**
 * An EntrySource that is a file (CacheEntryInfo.isFileSource).
 */
abstract class FileSource implements EntrySource {
}
