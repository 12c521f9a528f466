package unnamed;

/**
 * A row of ndm_violon_gamme: id, code, tonic (note id 1..12), type (1..5) and resource.
 */
public class GammeRow {
    /**
     * getAll orders rows by this key, and indexOf matches on it.
     */
    public int id;
    public String code;
    public int note;
    public int type;
    public int resource;
}
