/*
 * Represents one file or directory entry whose state is kept in a mode bit mask: 1 readable, 2
 * writable, 4 directory, 0x80 deleted. open dispatches on those bits. A deleted entry returns 0
 * without opening anything, a directory loads its child names, and a regular file opens a
 * RandomAccessFile when searchDepth is at most 4; deeper searches throw. Results are integer
 * codes, with 0 for success. After listing, nextEntry walks the names from index; after a file
 * opens, read and write use it and close releases it.
 */
package SolraRex;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

public class FileEntry
{
    public String name;
    public String directory;
    public String fullPath;
    public int mode;
    public RandomAccessFile file;
    public String[] names;
    /**
     * Position of the next name nextEntry will examine; listDirectory resets it to 0.
     */
    public int index;
    /**
     * Depth given to the last open call, later passed by nextEntry to FileSearch.matches.
     */
    private int searchDepth;
    /**
     * Set by open flag 4; makes every write go to the current end of the file.
     */
    private boolean appendMode;
    {
        appendMode = false;
    }
    /**
     * Kept only for setFilter and getFilter; open and nextEntry use their own filter arguments
     * instead.
     */
    private FileFilter filter;
    
    /**
     * The mode starts as 4 for directories and 0 otherwise. fullPath is not set here, so
     * setFullPath must be called before open, which builds a File from it.
     */
    public FileEntry(String dir, boolean isDirectory)
    {
        if (isDirectory) mode = 4;
        this.directory = dir;
    }
    
    public String getName2()
    {
        return name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public String getDirectory()
    {
        return directory;
    }
    
    public String getFullPath()
    {
        return fullPath;
    }
    
    public void setFullPath(String fullPath)
    {
        this.fullPath = fullPath;
    }
    
    public void setNames(String[] names)
    {
        this.names = names;
    }
    
    public void setFilter(FileFilter filter)
    {
        this.filter = filter;
    }
    
    public FileFilter getFilter()
    {
        return filter;
    }
    
    public boolean isDeleted()
    {
        return (mode & 0x80) != 0;
    }
    
    public void markDeleted()
    {
        mode |= 0x80;
    }
    
    public boolean isDirectory()
    {
        return (mode & 4) != 0;
    }
    
    public boolean isReadable() 
    { 
        return (mode & 1) != 0;
    }
    
    public boolean isWritable() 
    {
        return (mode & 2) != 0;
    }
    
    public boolean isClosed()
    {
        return file == null;
    }
    
    /**
     * A deleted entry returns 0 and stays closed; other results come from the helper chosen by the
     * directory bit and the depth.
     */
    public int open(int proposedMode, int flags, FileFilter filter, int searchDepth) throws IOException
    {
        this.searchDepth = searchDepth;
        if (isDeleted()) return 0;
        
        File f = new File(getFullPath());
        if (isDirectory()) return listDirectory(f, flags);
        else if (searchDepth <= 4)
        {
            return openFile(f, flags, filter);
        }
        else
        {
            return openUnsupported(f, proposedMode, flags, filter);
        }
    }
    
    /**
     * Returns 0 when the file is closed or the offset is at or past the end; otherwise it returns
     * the count from RandomAccessFile.read, which can be less than buf.length or -1.
     */
    public int read(byte[] buf, long offset) throws IOException
    {
        if (file == null) 
        {
            return 0;
        }
        
        if (offset >= file.length())
        {
            return 0;
        }
        
        // Seek to position before read.
        file.seek(offset);
        return file.read(buf);
    }
    
    /**
     * Writing past the end first extends the file to the offset. In append mode the offset is then
     * replaced by the current length, so data written at offset 10 into a 100-byte file lands at
     * 100.
     */
    public void write(byte[] bufferedWrite, long offset) throws IOException
    {
        if (file == null) return;
        if (offset > file.length())
        {
            file.setLength(offset);
        }
        
        if (appendMode) offset = file.length();
        
        file.seek(offset);
        file.write(bufferedWrite);
    }
    
    /**
     * Moves index past each name it examines and stores that name in output[0], which must have at
     * least one slot. It returns true at the first name that passes FileSearch.matches, or at any
     * name when the entry is deleted. It returns false once the names run out, leaving the last
     * examined name in output[0].
     */
    public boolean nextEntry(String[] output, FileFilter filter, boolean searchDepth)
    {
        if (isDirectory() && names != null) 
        {
            while (index < names.length)
            {
                output[0] = names[index++];
                if (isDeleted()) return true;
                if (FileSearch.matches(new File(fullPath, output[0]), filter, this.searchDepth, searchDepth)) return true;
            }
        }
        return false;
    }
    
    /**
     * Failures from close are ignored and file is cleared either way, so isClosed becomes true and
     * read and write do nothing.
     */
    public void close()
    {
        if (this.file != null)
        {
            try
            {
                this.file.close();
            }
            catch (IOException e)
            {
                //ignore
            }

            file = null;
        }
    }
    
    /**
     * Mode bits are set before the early returns, so a failed open keeps them. Flag 2 turns the
     * access string into "rw" and flag 8 allows a missing file. With flag 8 but without flag 2, a
     * missing file still fails, because "r" mode cannot create it. For example, flags 2|8|0x10
     * delete an existing file, and "rw" then recreates it empty.
     */
    private int openFile(File f, int flags, FileFilter filter) throws IOException
    {
        String mode = "r";
        if ((flags & 1) != 0) this.mode |= 1;
        if ((flags & 2) != 0)
        {
            mode += "w";
            this.mode |= 2;
        }
        
        // Returns 2 for a missing file unless flag 8 is set.
        if ((flags & 8) == 0 && !f.exists()) return 2;
        
        if ((flags & 0x10) != 0 && f.exists())
        {
            f.delete();
        }
        
        // Checked after the delete step, so with flag 0x10 it only returns 11 if the file is still
        // there.
        if ((flags & 0x20) != 0 && f.exists())
        {
            return 11;
        }
        
        if ((flags & 4) != 0) appendMode = true;
        
        file = new RandomAccessFile(f, mode);
        return 0;
    }

    private int openUnsupported(File f, int proposedMode, int flags, FileFilter filter) throws IOException
    {
        throw new KeyException(-1, "Not supported yet");
    }
    
    /**
     * Returns 19 when the path is not a directory and 3 when File.list returns null; otherwise it
     * restarts the listing at index 0.
     */
    private int listDirectory(File f, int flags) throws IOException
    {
        if (!f.isDirectory()) return 19;
        index = 0;
        names = f.list();
        
        if (names == null) return 3;
        
        for (int i = 0; i < names.length; ++i)
        {
            names[i] = baseName(names[i]);
        }
        
        // With flag 1, excluded children are dropped and the array is rebuilt with the remaining
        // names in their original order.
        if ((flags & 1) == 1)
        {
            Vector namesVector = new Vector();
            for (int i = 0; i < names.length; ++i)
            {
                File f2 = new File(getFullPath(), names[i]);
                if (!FileSearch.isExcluded(f2)) namesVector.add(names[i]);
            }
            
            names = new String[namesVector.size()];
            for (int i = 0; i < names.length; ++i)
            {
                names[i] = (String)namesVector.get(i);
            }
        }
        
        return 0;
    }
    
    private String baseName(String path)
    {
        File f = new File(path);
        return f.getName();
    }
}
