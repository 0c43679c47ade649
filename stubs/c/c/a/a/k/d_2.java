// Stand-in for ExoMedia's OnPreparedListener (shrunk c.c.a.a.k.d): a() is called once the video is prepared.
package c.c.a.a.k;

public interface d_2 {
    void a();
}
