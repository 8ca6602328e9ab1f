package unnamed;

/**
 * The look a native ad template is drawn with; the default look of the template's layout.
 */
public final class TemplateStyles {
}
