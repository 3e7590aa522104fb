package app.compose.material;

/**
 * Width queries take an extra direction argument; height queries do not.
 */
public interface IntrinsicSizeSpec {
    int maxIntrinsicHeight(i1.c_2 density);

    int maxIntrinsicWidth(i1.c_2 density, i1.m_2 direction);

    int minIntrinsicHeight(i1.c_2 density);

    int minIntrinsicWidth(i1.c_2 density, i1.m_2 direction);
}
