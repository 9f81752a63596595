package analysis;

    /* Jedes Kriterium hat einen eigenen Typ (stop code) und hat Während der Analyse die Anzahl + Prozent
     * zugeschrieben bekommen. Also wieviele Parts das Kriterium traefen */
    public class Criteria{
        private String type;
        private int cnt;
        private double percent;
        public Criteria(String type){
            this.type = type;
        }
        /**
         * analyzeCriteria sets this to 0 before counting.
         */
        public void setCnt(int cnt){
            this.cnt = cnt;
        }
        public void setPercent(double percent){
            this.percent = percent;
        }
        public String getType(){
            return this.type;
        }
        public int getCnt(){
            return this.cnt;
        }
        public double getPercent(){
            return this.percent;
        }
        public void cntPlusOne(){
            this.cnt++;
        }
        /**
         * Stored as a fraction from 0 to 1, not scaled by 100: 2 of 8 parts gives 0.25. A file
         * with no parts gives 0/0, which is NaN.
         */
        public void writePercentage(int totalAmount){
            percent = (double)this.cnt/totalAmount;
        }        
    }
