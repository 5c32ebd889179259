package declarations;

import modules.DefinitionModule;

/** The app's Koin module bodies by kind (17-21); no first-commit code implies any definitions in them. */
public final class ModuleDeclaration {
    public ModuleDeclaration(int kind) {
    }

    public void applyTo(DefinitionModule module) {
    }
}
