// Stand-in for the OpenWeatherMap client's listener (see OWService).
package az.openweatherapi.listener;

import az.openweatherapi.model.OWResponse;

public interface OWRequestListener<T> {
    void onResponse(OWResponse<T> response);

    void onFailure(Throwable t);
}
