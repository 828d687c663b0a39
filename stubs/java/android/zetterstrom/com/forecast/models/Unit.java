// Stand-in for the Dark Sky client's model (see ForecastClient).
package android.zetterstrom.com.forecast.models;

public enum Unit {
    SI("si");

    String text;

    Unit(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
