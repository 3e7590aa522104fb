/*
 * Composable content for nine small pieces of a screen, chosen by classId: icons with a content
 * description and text labels, colored from the AppColors instance it holds. Each case casts the
 * composer and skips when nothing changed and the composer is skipping. Otherwise it passes an
 * icon and description to l0_2.b, or a string and text style to g2_2.b or g2_2.c. Text comes from
 * D0.d_2.b0 with a numeric id, except the literal descriptions "Info" and "Zurück".
 */
package app.analysis;

import X.g2_2;
import X.l0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.theme.AppColors;
import ui.theme.AppFonts;

/**
 * One class serves all nine pieces; classId is set once in the constructor and read on every
 * invoke.
 */
public final class ScreenSectionContent implements Function2 {
   public final int classId;
   /**
    * Theme colors; each case reads its color from here when it draws, so the same instance gives
    * matching colors across cases.
    */
   public final AppColors colors;

   public ScreenSectionContent(AppColors colors, int classId) {
      this.classId = classId;
      this.colors = colors;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.classId) {
         case 0: {
            Composer composer = (Composer) composerArg;
            Composer composerImpl;
            // Skip rule, the same in every case: the changed flags masked with 11 must equal 2, so
            // 2 or 6 skip while the composer is skipping, and 3 or 7 redraw.
            if ((((Number) changedArg).intValue() & 11) == 2 && (composerImpl = composer).getSkipping()) {
               composerImpl.skipToGroupEnd();
            } else {
               // Passes the Rd.d_2.z icon with the text for id 2131886226 in the secondary text
               // color; case 2 uses the same pair with a size modifier.
               l0_2.b(Rd.d_2.z(), D0.d_2.b0(composer, 2131886226), null, this.colors.getTextSecondary(), composer, 0, 4);
            }
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer) composerArg;
            Composer composerImpl;
            if ((((Number) changedArg).intValue() & 11) == 2 && (composerImpl = composer).getSkipping()) {
               composerImpl.skipToGroupEnd();
            } else {
               Composer groupComposer = composer;
               // The start and end of this replaceable group must pair up; the endReplaceGroup() call below
               // closes it.
               groupComposer.startReplaceGroup(1667360006);
               // The text for id 2131886344 goes through a StringBuilder with an initial capacity
               // of 16 and is then wrapped as an AnnotatedString.
               StringBuilder builder = new StringBuilder(16);
               new ArrayList<>();
               ArrayList ranges = new ArrayList<>();
               new ArrayList<>();
               builder.append(D0.d_2.b0(groupComposer, 2131886344));
               String text = builder.toString();
               ArrayList finishedRanges = new ArrayList<>(ranges.size());
               int size = ranges.size();
               for (int index = 0; index < size; index++) {
                  finishedRanges.add(((W0.c_2) ranges.get(index)).a(builder.length()));
               }
               AnnotatedString annotatedText = W0.AnalysisSections.annotatedString(text, finishedRanges);
               groupComposer.endReplaceGroup();
               // Paragraph style: muted color, size g0(15), weight a1.z_2.q, the app font family,
               // f0(0.2) and line height g0(24). These fill fixed positions of g2_2.c, so moving
               // one changes which property it sets.
               long textColor = this.colors.getTextMuted();
               long fontSize = W0.O_2.g0(15);
               FontWeight fontWeight = a1.z_2.q;
               FontFamily fontFamily = AppFonts.fontFamily;
               long lineHeight = W0.O_2.g0(24);
               g2_2.c(annotatedText, null, textColor, fontSize, null, fontWeight, fontFamily, W0.O_2.f0(0.2), null, null, lineHeight, 0, false, 0, 0, null, null,
                       null, groupComposer, 12782592, 6);
            }
            return Unit.INSTANCE;
         }
         case 2: {
            Composer composer = (Composer) composerArg;
            Composer composerImpl;
            if ((((Number) changedArg).intValue() & 11) == 2 && (composerImpl = composer).getSkipping()) {
               composerImpl.skipToGroupEnd();
            } else {
               ImageVector icon = Rd.d_2.z();
               String description = D0.d_2.b0(composer, 2131886226);
               long tint = this.colors.getTextSecondary();
               // Unlike case 0, it passes a modifier built by c_2.n with 22 and the flag values
               // 384 and 0.
               l0_2.b(icon, description, androidx.compose.foundation.layout.c_2.n(m0.o_2.a, 22), tint, composer, 384, 0);
            }
            return Unit.INSTANCE;
         }
         case 3: {
            Composer composer = (Composer) composerArg;
            Composer composerImpl;
            if ((((Number) changedArg).intValue() & 11) == 2 && (composerImpl = composer).getSkipping()) {
               composerImpl.skipToGroupEnd();
            } else {
               String text = D0.d_2.b0(composer, 2131887051);
               // Secondary color at size g0(14); case 5 uses the same style with text id
               // 2131886318.
               long fontSize = W0.O_2.g0(14);
               g2_2.b(text, null, this.colors.getTextSecondary(), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                       3072, 0, 131058);
            }
            return Unit.INSTANCE;
         }
         case 4: {
            Composer composer = (Composer) composerArg;
            Composer composerImpl;
            if ((((Number) changedArg).intValue() & 11) == 2 && (composerImpl = composer).getSkipping()) {
               composerImpl.skipToGroupEnd();
            } else {
               String text = D0.d_2.b0(composer, 2131886319);
               // Primary color with weight a1.z_2.r and no size set; case 6 uses the same style
               // for id 2131886316.
               FontWeight fontWeight = a1.z_2.r;
               g2_2.b(text, null, this.colors.getTextPrimary(), 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                       196608, 0, 131034);
            }
            return Unit.INSTANCE;
         }
         case 5: {
            Composer composer = (Composer) composerArg;
            Composer composerImpl;
            if ((((Number) changedArg).intValue() & 11) == 2 && (composerImpl = composer).getSkipping()) {
               composerImpl.skipToGroupEnd();
            } else {
               String text = D0.d_2.b0(composer, 2131886318);
               long fontSize = W0.O_2.g0(14);
               g2_2.b(text, null, this.colors.getTextSecondary(), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                       3072, 0, 131058);
            }
            return Unit.INSTANCE;
         }
         case 6: {
            Composer composer = (Composer) composerArg;
            Composer composerImpl;
            if ((((Number) changedArg).intValue() & 11) == 2 && (composerImpl = composer).getSkipping()) {
               composerImpl.skipToGroupEnd();
            } else {
               String text = D0.d_2.b0(composer, 2131886316);
               FontWeight fontWeight = a1.z_2.r;
               g2_2.b(text, null, this.colors.getTextPrimary(), 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                       196608, 0, 131034);
            }
            return Unit.INSTANCE;
         }
         case 7: {
            Composer composer = (Composer) composerArg;
            Composer composerImpl;
            if ((((Number) changedArg).intValue() & 11) == 2 && (composerImpl = composer).getSkipping()) {
               composerImpl.skipToGroupEnd();
            } else {
               // Only the text and the secondary color are set, and every other style argument is
               // passed as null or 0.
               g2_2.b(D0.d_2.b0(composer, 2131886315), null, this.colors.getTextSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0,
                       false, 0, 0, null, null, composer, 0, 0, 131066);
            }
            return Unit.INSTANCE;
         }
         case 8: {
            Composer composer = (Composer) composerArg;
            Composer composerImpl;
            if ((((Number) changedArg).intValue() & 11) == 2 && (composerImpl = composer).getSkipping()) {
               composerImpl.skipToGroupEnd();
            } else {
               ImageVector icon = Fa.a_2.B();
               // The tint is the secondary text color passed with 0.5F to t0.AnalysisSections.b,
               // and the icon gets a size modifier built with 18.
               long tint = t0.AnalysisSections.b(0.5F, this.colors.getTextSecondary());
               l0_2.b(icon, "Info", androidx.compose.foundation.layout.c_2.n(m0.o_2.a, 18), tint, composer, 432, 0);
            }
            return Unit.INSTANCE;
         }
         // Any classId outside 0 to 8 lands here and draws the Ac.d_2.B icon, described as
         // "Zurück", in the primary text color.
         default: {
            Composer composer = (Composer) composerArg;
            Composer composerImpl;
            if ((((Number) changedArg).intValue() & 11) == 2 && (composerImpl = composer).getSkipping()) {
               composerImpl.skipToGroupEnd();
            } else {
               l0_2.b(Ac.d_2.B(), "Zurück", null, this.colors.getTextPrimary(), composer, 48, 4);
            }
            return Unit.INSTANCE;
         }
      }
   }
}
