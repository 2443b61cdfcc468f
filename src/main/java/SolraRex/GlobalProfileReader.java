/*
 * Reads named profiles from a WEB-INF XML file and looks one up by name. The constructor fixes the
 * file path, preferring the current thread context's mapped path, then a path under the given real
 * path, then a relative path. loadProfiles reads the whole file, decodes it as MIME Base64 and
 * parses it leniently. It then maps each child of the root profile element, under its lower-cased
 * name, to that child's text. getProfile reloads and reparses the file on every call.
 */
package SolraRex;

import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;

public class GlobalProfileReader
{
    private String configPath = null;

    public GlobalProfileReader(String realPath)
    {
        ThreadContext context = ThreadLocalHolder.current();

        if (context != null)
        {
            configPath = context.mapPath("~/WEB-INF/RSSBus.xml");
        }
        else if (realPath != null)
        {
            configPath = PathUtil.combine(realPath, "WEB-INF/RSSBus.xml");
        }
        else
        {
            configPath = "WEB-INF/RSSBus.xml";
        }
    }

    /**
     * Any failure while reading or parsing is swallowed and returns the profiles stored before it;
     * a missing file gives an empty table.
     */
    public Hashtable loadProfiles()
    {
        Hashtable profiles = null;
        FileInputStream globalConfigStream = null;    //NOPMD

        try
        {
            if (profiles == null)
            {
                profiles = new Hashtable();
                if (!StringUtil.isNullOrEmpty(configPath) && StringUtil.fileExists(new File(configPath)) == true)
                {
                    ProfileParser parser = new ProfileParser(this, this);  //NOPMD
                    parser.setLenient(true);
                    globalConfigStream = new FileInputStream(configPath);
                    MemoryBuffer buffer = new MemoryBuffer();
                    byte[] tempBuffer = new byte[4096];
                    int bytesRead = 0;

                    // Reads in 4096-byte chunks until read reports no more bytes.
                    while ((bytesRead = globalConfigStream.read(tempBuffer)) > 0)
                    {
                        buffer.append(tempBuffer, 0, bytesRead);
                    }

                    parser.load(java.util.Base64.getMimeDecoder().decode(buffer.toByteArray()));
                    parser.select("/RSSBusGlobalProfile/");
                    // Children are selected by 1-based index. Each pass ends by reselecting the
                    // root, so parser.node is back at the root when the count is read again.
                    for (int i = 1; i <= parser.node.childCount(); i++)
                    {
                        parser.select("/RSSBusGlobalProfile/[" + i + "]");
                        String profileName = parser.getName();
                        String content = parser.getText();
                        // Keys are lower-cased to match getProfile's lookup; a later child with
                        // the same name replaces an earlier one.
                        profiles.put(profileName.toLowerCase(), content);
                        parser.select("/RSSBusGlobalProfile/");
                    }
                }
            }
        }
        catch (Throwable t)
        {
        }
        finally
        {
            if (globalConfigStream != null)
            {
                try
                {
                    globalConfigStream.close();
                }
                catch (Exception e)
                {
                }
            }
        }

        return profiles;
    }

    public String getProfile(String name)
    {

        Hashtable profiles = loadProfiles();
        // name must not be null; the lookup ignores case because both sides are lower-cased, and
        // an unknown name yields null.
        String profile = (String)profiles.get(name.toLowerCase());
        return profile;
    }
}
