/*
 * Stream component that reports the data it receives as progress events and keeps a directory and
 * a path setting. Replacing the input file or stream first closes any open SwitchingInputStream,
 * so later reads start from the new source. handleConfig handles two boolean options itself and
 * passes every other option to the base class.
 */
package SolraRex;

import java.io.InputStream;

public class ProgressStreamWriter extends StreamComponent implements ProgressSink
{
  private int chunkStateFlag = 0;
  
  private boolean closed = false;
  private boolean mergeExtractedData = false;
  
  private String directory = "";
  private String path = "";
  
  private InputStream input = null;
  private SwitchingInputStream reader = null;
  
  private byte[] buffer = DEFAULT_BUFFER;
  private int chunkSize = 0;
  
  
  public ProgressStreamWriter(Object context, Object callback) {
    super(callback);
    
    if ((context instanceof ComponentOwner)) {
      // owner is set only when the context is a ComponentOwner; other contexts are ignored.
      owner = ((ComponentOwner)context);
    }
  }
  
  public void setChunkSize(int chunkSize) {
    this.chunkSize = chunkSize;
  }
  
  @Override
  protected String handleConfig(ParameterRequest option)
    throws KeyException
  {
    // A get returns the flag as "true" or "false", and a set returns an empty string.
    // Boolean.parseBoolean treats anything other than "true", in any case, as false.
    if (option.isNamed("writetoprogressevent")) {
      if (option.isGet()) {
        return "" + isWriteToProgressEvent();
      }
      setWriteToProgressEvent(Boolean.parseBoolean(option.getValue()));
      return "";
    }
    // MergeExtractedData uses the same get and set protocol, but on this class's own field.
    if (option.isNamed("MergeExtractedData")) {
      if (option.isGet()) {
        return "" + mergeExtractedData;
      }
      mergeExtractedData = Boolean.parseBoolean(option.getValue());
      return "";
    }
    return super.handleConfig(option);
  }
  
  public void setDirectory(String directory)
    throws KeyException
  {
    // State 2 counts as busy, and error 125 is raised then instead of silently changing the
    // directory.
    if (state == 2) {
      raiseError(125, "Component is busy.");
    }
    this.directory = normalizePath(directory);
  }
  
  @Override
  public void setInputFile(String path)
    throws KeyException
  {
    super.setInputFile(path);
    
    closeReader();
  }
  
  @Override
  public void setInputStream(InputStream stream)
  {
    sourceStream = stream;
    
    closeReader();
  }
  
  public void setPath(String path)
    throws KeyException
  {
    this.path = normalizePath(path);
    
    // Appends the platform separator unless the path is empty or already ends in / or \, e.g.
    // "out" becomes "out" followed by the separator.
    if ((!path.equals("")) && (!endsWithSeparator(path))) {
      this.path += separator;
    }
  }
  
  @Override
  protected void closeReader() {
    // reader is cleared in finally even when close fails; the failure is rethrown as KeyException.
    if (reader != null) {
      try {
        reader.close();
      } catch (Exception ex) {
        throw new KeyException(ex);
      }
      finally {
        reader = null;
      }
    }
  }
  
  @Override
  public void onData(byte[] data, int offset, int length)
  {
    // Each received chunk is reported through fireProgress together with the running
    // bytesTransferred and the progressDone flag.
    fireProgress(data, length, bytesTransferred, progressDone);
  }
  
  private boolean endsWithSeparator(String path)
  {
    // An empty path counts as having no trailing separator.
    if (path.length() == 0) {
      return false;
    }
    char lastChar = path.charAt(path.length() - 1);
    switch (lastChar)
    {
    case '\\': 
    case '/': 
      return true;
    }
    return false;
  }
}
