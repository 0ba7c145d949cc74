/*
 * Abstract Transport base in which every listed lifecycle and change-application method is empty,
 * so subclasses override only what they need.
 */
package app.discovery;

public abstract class NoOpExplorerListener implements Transport {
    @Override
    public void applyChanges(ServiceChanges serviceChanges, boolean forced) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void start() {
    }
}
