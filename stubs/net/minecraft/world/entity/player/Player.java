// Stand-in for Minecraft's Player: hands, an inventory, eyes and the messages shown to it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final List<Component> actionBar = new ArrayList<>();
    private final List<Component> chat = new ArrayList<>();
    private final List<SoundEvent> sounds = new ArrayList<>();

    public Player(Level level) {
        super(level);
    }

    @Override
    public float getEyeHeight() {
        // Fixed at the standing value; the game's player reports a lower eye height while
        // crouching.
        return 1.62F;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    public void displayClientMessage(Component message, boolean overlay) {
        (overlay ? actionBar : chat).add(message);
    }

    public List<Component> getActionBarMessages() {
        return actionBar;
    }

    /**
     * Volume and pitch are ignored and the sound is only recorded, not played.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        sounds.add(sound);
    }

    public List<SoundEvent> getPlayedSounds() {
        return sounds;
    }
}
