package unnamed;

/**
 * Two longs parsed from a string of the form "first,second" (spaces around each allowed).
 */
public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(String str) {
        // Fields past the second are ignored. Fewer than two throw an index exception, and
        // non-numbers throw NumberFormatException.
        String[] parts = str.split(",");
        this.first = Long.parseLong(parts[0].trim());
        this.second = Long.parseLong(parts[1].trim());
    }
}
