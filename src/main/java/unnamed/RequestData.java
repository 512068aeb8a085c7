/*
 * Holds a request's code and name, a list of string values and a map of LabelStyle entries. Both
 * collections are created lazily and stay null until the first accepted add.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class RequestData {
    public int code;
    public String name;
    public ArrayList values;
    public HashMap entries;
    
    public final void addValue(String value) {
        // Null and zero-length values are dropped, but whitespace-only values such as " " are
        // kept.
        if(value != null) {
            int i = value.length();
        
            if(i != 0) {
                if(this.values == null) {
                    this.values = new ArrayList();
                }
            
                this.values.add(value);
            }
        }
    }
    
    public final void putEntry(String key, LabelStyle entry) {
        if(key != null) {
            // A null entry, or a null or blank key, is skipped; a repeated key replaces its
            // earlier entry.
            if(entry == null);
            
            else if((key.trim()).length() != 0) {
                
                if(this.entries == null) {
                    this.entries = new HashMap();
                }
            
                this.entries.put(key, entry);
            }
            
        }
        
    }
}
