package drone;

public interface Startable {
    /**
     * Begins work. This interface declares no matching stop.
     */
    public void start();
}
