package SolraRex;

/**
 * A named feed of a FeedConfig; its other members come with their callers.
 */
class Feed implements Cloneable {
    private String name = "";

    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
