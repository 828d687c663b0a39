// Stand-in for the OpenWeatherMap client's response (see OWService).
package az.openweatherapi.model;

public class OWResponse<T> {
    T body;

    public OWResponse(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
