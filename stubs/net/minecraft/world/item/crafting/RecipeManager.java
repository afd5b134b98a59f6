// Stand-in for Minecraft's RecipeManager: reads data/<namespace>/recipe/*.json for every namespace
// that registered a recipe serializer, and finds the recipe that matches a crafting grid.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private List<Recipe> recipes;

    private List<Recipe> recipes() {
        // Recipes load once, on first lookup, and stay cached; Minecraft reloads them with the
        // data packs.
        if (recipes != null) return recipes;
        recipes = new ArrayList<>();
        // Only namespaces with a registered serializer are scanned, so recipe files of any other
        // namespace are never read, unlike Minecraft.
        for (String namespace : BuiltInRegistries.RECIPE_SERIALIZER.keySet().stream().map(Identifier::getNamespace).distinct().toList()) {
            URL folder = RecipeManager.class.getResource("/data/" + namespace + "/recipe");
            if (folder == null) continue;
            try (Stream<Path> files = Files.list(Path.of(folder.toURI()))) {
                for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                    try (Reader reader = Files.newBufferedReader(file)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(json.get("type").getAsString()));
                        if (serializer == null) throw new IllegalStateException("Unknown recipe type in " + file);
                        String name = file.getFileName().toString().replace(".json", "");
                        recipes.add(serializer.fromJson(Identifier.fromNamespaceAndPath(namespace, name), json));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
        return recipes;
    }

    public Optional<Recipe> getRecipeFor(CraftingContainer container, Level level) {
        return recipes().stream()
                .filter(recipe -> recipe.canCraftInDimensions(container.getWidth(), container.getHeight()) && recipe.matches(container, level))
                .findFirst();
    }
}
