/*
 * Holds the settings SnakeYAML writes to and reads from config.yml through the getter and setter
 * pairs; the field values are the defaults written when the file is missing.
 */
package mideRo;

public class MainConfig {
    boolean autoFlyEnabled = true;
    boolean ePearlDisabled = true;
    /**
     * True turns on the enemy proximity check in enemyPlayerNear; false makes it report no enemy.
     */
    boolean radiusDisabled = true;
    /**
     * Multiplied by 20 in ConfigHandler to give the timer period in ticks.
     */
    int flyCheckInterval = 1; // In seconds
    /**
     * Horizontal half-extent in blocks of the box enemyPlayerNear searches.
     */
    int radius = 50;
    Language language = new Language();

    public boolean isePearlDisabled() {
        return ePearlDisabled;
    }

    public void setePearlDisabled(boolean ePearlDisabled) {
        this.ePearlDisabled = ePearlDisabled;
    }

    public boolean isRadiusDisabled() {
        return radiusDisabled;
    }

    public void setRadiusDisabled(boolean radiusDisabled) {
        this.radiusDisabled = radiusDisabled;
    }

    public boolean isAutoFlyEnabled() {
        return autoFlyEnabled;
    }

    public void setAutoFlyEnabled(boolean autoFlyEnabled) {
        this.autoFlyEnabled = autoFlyEnabled;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public int getFlyCheckInterval() {
        return flyCheckInterval;
    }

    public void setFlyCheckInterval(int flyCheckInterval) {
        this.flyCheckInterval = flyCheckInterval;
    }
}
