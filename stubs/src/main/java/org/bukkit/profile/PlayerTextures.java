// Stand-in for the Paper server API, not the real one: only what RPCore calls. A real server supplies it.
package org.bukkit.profile;

import java.net.URL;

public class PlayerTextures {
    public enum SkinModel { CLASSIC }

    private URL skin;
    private SkinModel skinModel = SkinModel.CLASSIC;

    public URL getSkin() {
        return skin;
    }

    public void setSkin(URL skin, SkinModel skinModel) {
        this.skin = skin;
        this.skinModel = skin == null ? SkinModel.CLASSIC : skinModel;
    }

    public void clear() {
        setSkin(null, null);
    }

    public PlayerTextures copy() {
        PlayerTextures copy = new PlayerTextures();
        copy.setSkin(skin, skinModel);
        return copy;
    }
}
