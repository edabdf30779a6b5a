/*
 * Supplies isNewer to all entries, which compares the modification times of the two entries' disk
 * files and treats a missing (null) entry as older.
 */
package de.dorrilio.homegen.directory.utils;

import de.dorrilio.homegen.directory.GHEntry;

import org.apache.commons.io.FileUtils;

/**
 * Diese Klasse stellt die Methode {@link AbstractGHEntry#isNewer(GHEntry)} zur
 * Verfuegung.
 *
 */
public abstract class AbstractGHEntry implements GHEntry
{
    /**
     * {@inheritDoc}
     */
    public final boolean isNewer(GHEntry _file)
    {
       boolean result = true;
       
       if (_file != null)
       {          
          // Commons IO's isFileNewer compares this entry's last-modified time against the other
          // entry's file.
          result = FileUtils.isFileNewer(getFile(), _file.getFile());
       }
       
       return result;
    }    
}
