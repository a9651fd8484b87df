/*
 * A plain bean of ten chat texts that use '&' colour codes. Each field starts at its default,
 * SnakeYAML fills it through the matching setter, and the plug-in reads it back through the
 * getter. A key left out of the file therefore keeps the default text.
 */
package mideRo;

/**
 * The messages of config.yml, bound by SnakeYAML under MainConfig's language key. ConfigHandler
 * translates their '&' colour codes after each load.
 */
public class Language {
    /**
     * Sent before the messages with a space between. With the defaults, a player's "/fly" output
     * reads "§8[§bMideRo§8] §aFlight enabled." once '&' is turned into the section sign.
     */
    String prefix = "&8[&bMideRo&8]";
    /**
     * Sent when the periodic check grants flight. flyOn, by contrast, answers the /fly command.
     */
    String autoFlyOn = "&aYour flight was turned on.";
    String flyOn = "&aFlight enabled.";
    String flyOff = "&cFlight disabled.";
    String enemyNear = "&cAn enemy is near, you cannot fly.";
    String noEpearl = "&cYou cannot use ender pearls while flying.";
    String noPermission = "&cYou do not have permission.";
    /**
     * The console gets this too, for any argument other than version or reload.
     */
    String invalidCommand = "&cUnknown subcommand, use /fly [version|reload].";
    String configLoaded = "&aConfig reloaded.";
    /**
     * A player who stands on land they may not fly in, with an enemy near, gets enemyNear instead
     * of this. A new config.yml carries this default quoted, because it starts with '&'.
     */
    String notAllowedToFlyOnLand = "&cYou are not allowed to fly in this land.";

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getAutoFlyOn() {
        return autoFlyOn;
    }

    public void setAutoFlyOn(String autoFlyOn) {
        this.autoFlyOn = autoFlyOn;
    }

    public String getFlyOn() {
        return flyOn;
    }

    public void setFlyOn(String flyOn) {
        this.flyOn = flyOn;
    }

    public String getFlyOff() {
        return flyOff;
    }

    public void setFlyOff(String flyOff) {
        this.flyOff = flyOff;
    }

    public String getEnemyNear() {
        return enemyNear;
    }

    public void setEnemyNear(String enemyNear) {
        this.enemyNear = enemyNear;
    }

    public String getNoEpearl() {
        return noEpearl;
    }

    public void setNoEpearl(String noEpearl) {
        this.noEpearl = noEpearl;
    }

    public String getNoPermission() {
        return noPermission;
    }

    public void setNoPermission(String noPermission) {
        this.noPermission = noPermission;
    }

    public String getInvalidCommand() {
        return invalidCommand;
    }

    public void setInvalidCommand(String invalidCommand) {
        this.invalidCommand = invalidCommand;
    }

    public String getConfigLoaded() {
        return configLoaded;
    }

    public void setConfigLoaded(String configLoaded) {
        this.configLoaded = configLoaded;
    }

    public String getNotAllowedToFlyOnLand() {
        return notAllowedToFlyOnLand;
    }

    public void setNotAllowedToFlyOnLand(String notAllowedToFlyOnLand) {
        this.notAllowedToFlyOnLand = notAllowedToFlyOnLand;
    }
}
