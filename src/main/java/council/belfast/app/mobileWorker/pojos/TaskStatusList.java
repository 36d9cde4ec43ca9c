/*
 * Groups five lookup lists (statuses, types, priorities, user confirmations and note visibilities)
 * plus a map of extra named entries. Each list starts empty, so the getters return a usable list
 * before any setter runs. Each setter swaps in the given list reference whole; nothing merges or
 * checks entries.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskStatusList implements Serializable
{


    /**
     * Each field shares its element type's name; in a type context such as the generic argument
     * the name means the class, but where a bare name could mean either, Java picks this field.
     */
    private List<TASK_STATUS> TASK_STATUS = new ArrayList<TASK_STATUS>();

    private List<TASK_TYPE> TASK_TYPE = new ArrayList<TASK_TYPE>();

    private List<TASK_PRIORITY> TASK_PRIORITY = new ArrayList<TASK_PRIORITY>();

    private List<USER_TASK_CONFIRMATION> USER_TASK_CONFIRMATION = new ArrayList<USER_TASK_CONFIRMATION>();

    private List<NOTE_VISIBILITY> NOTE_VISIBILITY = new ArrayList<NOTE_VISIBILITY>();

    private Map<String, Object> additionalProperties = new HashMap<String, Object>();


    public List<TASK_STATUS> getTASK_STATUS ()
    {
        return TASK_STATUS;
    }

    /**
     * Passing null here makes getTASK_STATUS return null afterwards, since the empty default list
     * is replaced.
     */
    public void setTASK_STATUS (List<TASK_STATUS> value)
    {
        this.TASK_STATUS = value;
    }

    public List<TASK_TYPE> getTASK_TYPE ()
    {
        return TASK_TYPE;
    }

    public void setTASK_TYPE (List<TASK_TYPE> value)
    {
        this.TASK_TYPE = value;
    }

    public List<TASK_PRIORITY> getTASK_PRIORITY ()
    {
        return TASK_PRIORITY;
    }

    public void setTASK_PRIORITY (List<TASK_PRIORITY> value)
    {
        this.TASK_PRIORITY = value;
    }

    public List<USER_TASK_CONFIRMATION> getUSER_TASK_CONFIRMATION ()
    {
        return USER_TASK_CONFIRMATION;
    }

    public void setUSER_TASK_CONFIRMATION (List<USER_TASK_CONFIRMATION> value)
    {
        this.USER_TASK_CONFIRMATION = value;
    }

    public List<NOTE_VISIBILITY> getNOTE_VISIBILITY ()
    {
        return NOTE_VISIBILITY;
    }

    public void setNOTE_VISIBILITY (List<NOTE_VISIBILITY> value)
    {
        this.NOTE_VISIBILITY = value;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Adds or overwrites one named entry in the map that getAdditionalProperties returns.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
