// Stand-in for the consent SDK's request parameters (no registry serves it).
package consent;

public class ConsentRequest {
    public static class Builder {
        public ConsentRequest build() {
            return new ConsentRequest();
        }
    }
}
