package section;

import com.pritefen.section.SectionFragment;

/**
 * The fragment component's injector for the section screens, as ScreenComponent lists it: it fills
 * a SectionFragment's feedback and authentication services.
 */
public interface SectionInjector {
    void injectSectionFragment(SectionFragment sectionFragment);
}
