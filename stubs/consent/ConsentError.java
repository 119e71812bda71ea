// Stand-in for the consent SDK's error (no registry serves it).
package consent;

public class ConsentError {
    private final String message;

    public ConsentError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }

    public interface Listener {
        void onError(ConsentError error);
    }
}
